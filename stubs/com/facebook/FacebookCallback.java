// Stand-in for the Facebook SDK (com.facebook), which can't be had or reached here.
// The outcome of an SDK operation such as a login.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
