package com.nornetor.ivepos;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The "Local admin" page of the master admin screen (AdminPassActivity's localadmin row): changes
 * the local admin's username and password (LAdmin row 1); the master admin and privilege rows lead
 * where they do on AdminPassActivity.
 */
public class AdminLadminPassActivity extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only an AppCompatActivity host gets the subtitle.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Local admin");
        }
        View v = inflater.inflate(R.layout.ladmin_chg_pwd, container, false);
        v.findViewById(R.id.masteradmin).setOnClickListener(view -> show(new AdminPassActivity()));
        // Tapping this page's own row replaces it with a fresh instance.
        v.findViewById(R.id.localadmin).setOnClickListener(view -> show(new AdminLadminPassActivity()));
        // Privileges open as their own activity, not as a page in R.id.container.
        v.findViewById(R.id.re).setOnClickListener(view -> startActivity(new Intent(getActivity(), UserPrivilege.class)));
        // Both dialogs change the LAdmin table; changeUsername gets null as its third argument.
        v.findViewById(R.id.changeusername).setOnClickListener(view -> CredentialDialogs.changeUsername(this, "LAdmin", null));
        v.findViewById(R.id.changepassword).setOnClickListener(view -> CredentialDialogs.changePassword(this, "LAdmin"));
        return v;
    }

    private void show(Fragment fragment) {
        // replace without addToBackStack, so Back leaves the host instead of returning to the
        // previous page.
        getParentFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
