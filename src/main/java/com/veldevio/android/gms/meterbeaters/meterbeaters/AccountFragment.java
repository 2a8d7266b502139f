/*
 * Builds the account page: it inflates the layout, looks up its widgets, attaches a coming-soon
 * alert to the points text and a navigation handler to the register button, then fills the email
 * line from AppPrefs.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class AccountFragment extends Fragment {

    TextView pointsText;
    ImageView logoImage;
    TextView registeredText;
    TextView emailText;
    Button registerButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account_page, container, false);
        registerButton = (Button) rootView.findViewById(R.id.btnRegisterHere);
        logoImage = (ImageView) rootView.findViewById(R.id.meter_beaters_txt);
        registeredText = (TextView) rootView.findViewById(R.id.txtRegistered);
        emailText = (TextView) rootView.findViewById(R.id.emailRegistered);
        pointsText = (TextView) rootView.findViewById(R.id.meterBeaterPoints);

        pointsText.setOnClickListener(new ComingSoonClickListener(this));
        registerButton.setOnClickListener(new RegisterNavigationListener(this));

        // When an email is stored, the registered label and register button are hidden so only the
        // "Registered as:" line shows; otherwise the email line is blanked and the registration
        // prompt stays visible.
        if(AppPrefs.hasEmail())
        {
            String email = AppPrefs.getEmail();
            registeredText.setVisibility(View.GONE);
            registerButton.setVisibility(View.GONE);
            emailText.setText("Registered as: " + email);
        } else {
            emailText.setText("");
        }

        return rootView;
    }
}
