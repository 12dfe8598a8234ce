/*
 * Shows one guide page with the drawable resource passed in the "image" argument. Only the page
 * whose "count" argument equals LAST_PAGE shows a start button, which opens MainActivity and
 * finishes the hosting activity. Both arguments must be set before the fragment's view is created.
 */
package com.ralrorix.bookkeeping.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrorix.bookkeeping.R;
import com.ralrorix.bookkeeping.mvp.activity.MainActivity;

/**
 * One guide page showing its "image"; the last page ("count" 4) has the button that opens the note
 * list and ends the guide.
 */
public class JellyPageFragment extends Fragment {
    private static final int LAST_PAGE = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jelly_page, container, false);
        ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
        // Both keys are read from getArguments, so a page created without arguments fails here.
        ivImage.setImageResource(getArguments().getInt("image"));
        // Any count other than 4 leaves the button as the layout defines it.
        if (getArguments().getInt("count") == LAST_PAGE) {
            View btnStart = view.findViewById(R.id.btn_start);
            btnStart.setVisibility(View.VISIBLE);
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    // Finishing the host takes the guide off the back stack, so Back from the note
                    // list does not return to it.
                    getActivity().finish();
                }
            });
        }
        return view;
    }
}
