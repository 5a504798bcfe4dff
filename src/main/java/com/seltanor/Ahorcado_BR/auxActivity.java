/*
 * Shows the GDPR consent flow in a full-screen activity with no title bar, which finishes itself
 * once consent is dismissed.
 */
package com.seltanor.Ahorcado_BR;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

//Aux activity para mostrar el GDPR.
public class auxActivity extends AppCompatActivity {
    GDPR20 gdpr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_aux);
        getSupportActionBar().hide();
        // The listener is set right after creation, before onResume starts the flow.
        gdpr = new GDPR20(this);
        gdpr.setConsentListener(new GDPRConsentListener(){
            @Override
            void onDismissConsent() {
                super.onDismissConsent();
                auxActivity.this.finish();
            }
        });
    }
    @Override
    protected void onResume() {
        if(gdpr!=null) {
            // Runs on every resume, so returning to this activity starts the flow again.
            gdpr.googleFlow(true);
        }
        super.onResume();
    }
}
