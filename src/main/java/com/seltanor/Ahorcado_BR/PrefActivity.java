/*
 * Shows the preferences defined in R.xml.preferences and opens auxActivity when the "GDPR"
 * preference is clicked.
 */
package com.seltanor.Ahorcado_BR;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class PrefActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	  super.onCreate(savedInstanceState);
	  addPreferencesFromResource(R.xml.preferences);

      // The preference XML must define a "GDPR" key, or the listener call below fails on null.
      Preference GDPR =  findPreference("GDPR");
      GDPR.setOnPreferenceClickListener(this);

	}

	@Override
    public boolean onPreferenceClick(Preference pc)
    {
        try
        {
            String skey = pc.getKey();
            if(skey.equals("GDPR"))
            {
                Intent ih = new Intent(this, auxActivity.class);
                startActivity(ih);
            }
        }
        catch(Exception e) {}
        return true;
    }

}
