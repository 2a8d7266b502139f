/*
 * Shows the registration form and hands its button to RegisterClickListener, which reads the email
 * and password fields and calls validateInput before sending anything.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

public class RegisterFragment extends Fragment {

    EditText emailField;
    EditText passwordField;
    EditText confirmPasswordField;
    Button registerButton;

    /**
     * Checks run in order and stop at the first problem, so only one alert appears: empty email,
     * empty password, empty confirmation, then a mismatch; the comparison is exact, including case
     * and spaces.
     */
    public boolean validateInput() {
        boolean validInput = true;
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        String confirmPassword = confirmPasswordField.getText().toString();
        if (email.length() == 0) {
            DialogHelper.showAlert("Error", "Please Enter Email");
            validInput = false;
        }else if (password.length() == 0) {
            DialogHelper.showAlert("Error", "Please Enter Password");
            validInput = false;
        }else if (confirmPassword.length() == 0) {
            DialogHelper.showAlert("Error", "Please Confirm Password");
            validInput = false;
        }else {
            if (!password.equals(confirmPassword)) {
                DialogHelper.showAlert("Error", "Passwords Do Not Match");
                validInput = false;
            }
        }
        return validInput;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_register_page, container,
                false);

        // The fields stay null until bound here, and both the listener and validateInput read them
        // through this fragment.
        this.registerButton = (Button) view.findViewById(R.id.btnRegisterDevice);
        this.passwordField = (EditText) view.findViewById(R.id.etPassword);
        this.confirmPasswordField = (EditText) view.findViewById(R.id.etPwConfirm2);
        this.emailField = (EditText) view.findViewById(R.id.etEmail);
        this.registerButton.setOnClickListener(new RegisterClickListener(this));
        return view;
    }
    @Override
    public void onPause()
    {
        super.onPause();
        // Closes the soft keyboard whenever the fragment pauses, including when it is popped after
        // a successful registration.
        AppPrefs.hideKeyboard();
    }

}
