/*
 * Callback contract for an anti-addiction query: an int result or a failure message, plus an enum
 * naming three age categories.
 */
package com.fenrorex.v360.callback;

public interface AntiAddicitionQueryCallback {
    public enum AntiAddicitionQueryResult{
	    no_data,
	    minority,
	    adult,
	};
    
    public void onAntiAddicitionQuerySuccess(int result);
    public void onAntiAddicitionQueryFailed(String msg);
}
