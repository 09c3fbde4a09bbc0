package com.pelrelix.monoscollector;

import static org.junit.Assert.assertEquals;

import com.pelrelix.monoscollector.configuration.ui.ConfigurationSettingsActivity;
import com.pelrelix.monoscollector.views.activities.HomeActivity;

import org.junit.Test;

/** The app's start (SplashActivity) and where it leads. */
public class StartTest extends AppTest {

    @Test
    public void freshInstallOpensTheConfigurationScreen() {
        assertEquals(ConfigurationSettingsActivity.class, host.launch().getClass());
    }

    @Test
    public void signedInUserGoesThroughTheLoadChainToHome() throws Exception {
        assertEquals(HomeActivity.class, home("home.json").getClass());
    }
}
