/*
 * A page built through newInstance, which stores the three resource ids in the arguments bundle;
 * onCreateView reads them back to fill the layout. Keeping them in the arguments rather than in
 * fields lets the framework rebuild the page with the same content after recreation.
 */
package dallalia.vsoft.com.freesocial.controllers.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dallalia.vsoft.com.freesocial.R;

/**
 * One intro page: a title, a description and an image, given as resource ids.
 */
public class SplashFragment extends Fragment
{
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_IMAGE = "image";

    public static SplashFragment newInstance(int titleRes, int descriptionRes, int imageRes)
    {
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, titleRes);
        args.putInt(ARG_DESCRIPTION, descriptionRes);
        args.putInt(ARG_IMAGE, imageRes);
        SplashFragment fragment = new SplashFragment();
        // A fragment made with the plain constructor has null arguments, and onCreateView would
        // then fail.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Each id must name an existing resource of its kind, or setText and setImageResource
        // throw.
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        ((TextView) view.findViewById(R.id.splash_title)).setText(getArguments().getInt(ARG_TITLE));
        ((TextView) view.findViewById(R.id.splash_description)).setText(getArguments().getInt(ARG_DESCRIPTION));
        ((ImageView) view.findViewById(R.id.splash_image)).setImageResource(getArguments().getInt(ARG_IMAGE));
        return view;
    }
}
