/*
 * Builds another large floating panel from dialog_sky_other, with hide, home, stop, pause, audio
 * and orientation buttons. It keeps no state after the constructor: each button just gets a
 * listener object, two of them given no context and two given a no-op listener.
 */
package com.briretra.audiorecord.widget.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.R;

import unnamed.ContextClickListener;
import unnamed.SmallWindowClickListener;
import unnamed.EmptyClickListener;
import unnamed.MainStartClickListener;
import unnamed.NoOpClickListener;
import unnamed.StopFloatWindowListener;

public class FloatWindowBigViewOther extends LinearLayout {

    public FloatWindowBigViewOther(final Context context ){
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dialog_sky_other, this);
        View view=findViewById(R.id.sky_all);
       int  windowWidth=view.getLayoutParams().width;
         int windowHeight=view.getLayoutParams().height;

        // The casts require these ids to be LinearLayouts in the layout, and isVertical to be a
        // TextView, or a ClassCastException is thrown here.
        View hideButton = (LinearLayout) findViewById(R.id.hide);
        View homeButton  = (LinearLayout) findViewById(R.id.home);
        View stopButton = (LinearLayout) findViewById(R.id.stop);
        View pauseButton  = (LinearLayout) findViewById(R.id.pause);
        View isAudio  = (LinearLayout) findViewById(R.id.isAudio);
        ImageView isAudioImage = findViewById(R.id.isAudioImage);
        TextView isAudioText  = findViewById(R.id.isAudioText);
        View isVertical  = (TextView)  findViewById(R.id.isVertical);
        ImageView pauseImage = (ImageView) findViewById(R.id.pauseImage);
        TextView pauseText  = (TextView)  findViewById(R.id.pauseText);
        // Listeners built without a context cannot open screens or windows; those that need to do
        // so are given the context.
        pauseButton.setOnClickListener(new EmptyClickListener());
        stopButton.setOnClickListener(new ContextClickListener(context));
        isVertical.setOnClickListener( new NoOpClickListener());
        isAudio.setOnClickListener(new NoOpClickListener());
        hideButton.setOnClickListener(new StopFloatWindowListener(context));
        homeButton.setOnClickListener(new MainStartClickListener(context));
        // Clicks on the whole panel go to a listener built with the context, and its name points
        // to the small window.
        view.setOnClickListener(new SmallWindowClickListener(context));
    }
}
