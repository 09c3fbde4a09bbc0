/*
 * Base activity for screens that host one fragment. Subclasses supply the layout, the container id
 * and the fragment. onCreate adds the fragment only when the container is empty, so a fragment
 * restored by the FragmentManager after recreation is reused instead of being added a second time.
 */
package com.pelrelix.monoscollector.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class SingleFragmentActivity extends AppCompatActivity {
    protected abstract Fragment createFragment();

    protected abstract int getLayout();

    protected abstract int getFragmentContainer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        FragmentManager fm = getSupportFragmentManager();

        Fragment fragment = fm.findFragmentById(getFragmentContainer());
        if (fragment == null) {
            fragment = createFragment();
            fm.beginTransaction()
                    .add(getFragmentContainer(), fragment)
                    .commit();
        }
    }

}
