package gogo3.settings;

import com.config.Config;

import gogo3.ennavcore2.EnActivity;

public class AbstractSettingsActivity extends EnActivity
{
    public AbstractSettingsActivity(){

    }

	// Save the config whenever a settings activity is paused
    @Override
    protected void onPause() {
        // The config is saved before the superclass pause runs. A null config skips saving.
        Config config = GetConfig();
        if(config != null) config.saveConfig(this);
        super.onPause();
    }
}
