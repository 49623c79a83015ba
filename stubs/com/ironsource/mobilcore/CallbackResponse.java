/*
 * Stand-in for the mobileCore offerwall callback.
 */
package com.ironsource.mobilcore;

public interface CallbackResponse {

	enum TYPE { }

	void onConfirmation(TYPE type);
}
