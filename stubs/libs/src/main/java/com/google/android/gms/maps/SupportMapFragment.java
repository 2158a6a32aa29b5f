/*
 * getMapAsync checks no thread here, while the Maps SDK requires it to be called from the main
 * thread.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services Maps (no registry serves it): a fragment showing the
 * {@link GoogleMap} stand-in's view; map-ready callbacks run once that view exists.
 */
public class SupportMapFragment extends Fragment {

    private GoogleMap googleMap;
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        googleMap = new GoogleMap(inflater.getContext());
        return googleMap.getView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : pending) {
            callback.onMapReady(googleMap);
        }
        pending.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        googleMap = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (googleMap != null) {
            View view = googleMap.getView();
            GoogleMap map = googleMap;
            view.post(() -> callback.onMapReady(map));
        } else {
            pending.add(callback);
        }
    }
}
