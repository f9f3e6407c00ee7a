/*
 * Shows the voice tab and leaves the home screen for the chosen voice feature. onViewCreated binds
 * each row to one screen class, and open starts that screen and closes the host.
 */
package com.torreza.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galviro.STTActivityAllNoteAndReminder;
import com.torreza.speaktotorchlight.MyApp;
import com.torreza.speaktotorchlight.R;

/**
 * Voice tab of the home screen: one row per voice feature (SMS by voice, calls by voice, notes
 * and reminders). Each of those screens opens a new
 * STTStartingAppActivity on back, so the host finishes, as the other tabs do.
 */
public class VoiceFragment extends Fragment {

    public static VoiceFragment newInstance() {
        return new VoiceFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voice, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyApp.getInstance().logEvent("voice_view", new Bundle());
        // Two different classes are both named STTMainActivity, so both are written fully
        // qualified.
        view.findViewById(R.id.voiceSmsItem).setOnClickListener(
                v -> open(com.briroro.activity.STTMainActivity.class));
        view.findViewById(R.id.voiceCallItem).setOnClickListener(
                v -> open(com.obroto.activity.STTMainActivity.class));
        view.findViewById(R.id.voiceNotesItem).setOnClickListener(
                v -> open(STTActivityAllNoteAndReminder.class));
    }

    private void open(Class<?> screen) {
        // requireActivity throws an IllegalStateException if the fragment is no longer attached.
        startActivity(new Intent(requireActivity(), screen));
        // Finishing comes after startActivity, so the new screen is already requested when the
        // host closes.
        requireActivity().finish();
    }
}
