/*
 * Shows the login screen: after inflating the base layout it places a new NewFragmentLogin in the
 * container with setFragment, and ignores toolbar title requests.
 */
package com.pelrelix.monoscollector.views.activities;

import android.os.Bundle;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.login.FragmentLogin;
import com.pelrelix.monoscollector.login.NewFragmentLogin;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setFragment(true, NewFragmentLogin.newInstance(), FragmentLogin.TAG);
    }

    @Override
    public void setToolbarTitle(String title) {}
}
