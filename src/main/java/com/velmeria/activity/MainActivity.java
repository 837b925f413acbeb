/*
 * The launcher screen shows one category grid at a time in the container and swaps grids when a
 * category button is tapped. The faces grid, Fragmentclass1, is shown first. Two more buttons open
 * the More apps and Privacy screens.
 */
package com.velmeria.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velmeria.R;
import com.velmeria.fragment.Fragmentclass1;
import com.velmeria.fragment.Fragmentclass2;
import com.velmeria.fragment.Fragmentclass3;
import com.velmeria.fragment.Fragmentclass4;

/**
 * The launcher: one category grid at a time, swapped by the category buttons, and the buttons to
 * the More apps and Privacy screens.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        show(new Fragmentclass1());
    }

    /**
     * Any view id not listed here falls back to the first grid, Fragmentclass1.
     */
    public void onCategory(View v) {
        switch (v.getId()) {
            case R.id.btnpotrait:
                show(new Fragmentclass2());
                break;
            case R.id.btnlandscape:
                show(new Fragmentclass3());
                break;
            case R.id.btnsquare:
                show(new Fragmentclass4());
                break;
            default:
                show(new Fragmentclass1());
        }
    }

    public void onMoreapps(View v) {
        startActivity(new Intent(this, MoreappActivity.class));
    }

    public void onPrivacy(View v) {
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    /**
     * replace removes the current grid, so the container never holds two. No back-stack entry is
     * added, so Back leaves the screen instead of restoring the previous grid.
     */
    private void show(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
