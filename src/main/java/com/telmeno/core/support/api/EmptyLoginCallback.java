/*
 * Implements every LoginCallback2 method as an empty no-op, so it can be passed wherever a login
 * callback is required but no event needs handling.
 */
package com.telmeno.core.support.api;

import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

public class EmptyLoginCallback implements LoginCallback2 {
    @Override
    public void onLoginResponse(GameAccountLoginResponse response) {}

    @Override
    public void onLogout() {}

    @Override
    public void onTimeout() {}

    @Override
    public void onStart() {}

    @Override
    public void onCancel() {}

    @Override
    public void onMessage(String message) {}
}
