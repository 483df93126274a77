/*
 * Wraps an Android TextToSpeech engine for Turkish speech. The constructor starts the engine
 * asynchronously. When the engine package is not installed, it also shows a dialog whose button
 * opens the engine's store page. onInit sets the ready flag that speak checks, so calls made
 * before initialisation succeeds only show two toasts. Callers release the engine with shutdown.
 */
package com.renrinor.learnturkish;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

public class TtsSpeaker implements TextToSpeech.OnInitListener {

    private TextToSpeech tts;
    /**
     * Set only in onInit: true after SUCCESS, false for any other status.
     */
    private boolean ready;
    private Context context;

    TtsSpeaker(Context context){
        this.context = context;
        tts = new TextToSpeech(context, this, "com.google.android.tts");
        checkTtsInstalled();
    }

    private void openStorePage(){

        try {
            // Tries the store app's market scheme first; if no activity handles it, the catch
            // opens the web store page instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.google.android.tts")));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")));
        }
    }

    // Offers to install Google TTS when it is missing
    private void checkTtsInstalled(){

        try {
            // Throws NameNotFoundException when the package is missing, which is the only case
            // that shows the dialog; the returned gids are ignored.
            context.getPackageManager().getPackageGids("com.google.android.tts");
        }catch(PackageManager.NameNotFoundException e){

            AlertDialog.Builder adb = new AlertDialog.Builder(context);
            adb.setTitle("پیشنیاز");
            adb.setMessage("این اپلیکیشن برای بهترین کارایی به موتور گفتاری گوگل نیاز دارد");
            adb.setPositiveButton("نصب", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dlgInterface, int i) {
                    openStorePage();
                }
            });

            adb.create().show();
        }
    }

    public void shutdown(){
        tts.shutdown();
    }

    public void speak(String text, Boolean flush){

        if(ready){

            // QUEUE_FLUSH stops current and queued speech before this text; QUEUE_ADD appends it
            // after them.
            if (flush)
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            else
                tts.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
        else{
            Toast.makeText(context, "در حال فعال سازی موتور گفتار", Toast.LENGTH_SHORT).show();
            Toast.makeText(context, "لطفا چند ثانیه صبر و سپس دوباره سعی کنید", Toast.LENGTH_LONG).show();
        }

    }

    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            ready = true;
            // 0.9 is a little slower than the default rate of 1.0.
            tts.setSpeechRate(0.9f);
            tts.setLanguage(new Locale("tr", "TR"));
        }
        else
        {
            ready = false;
        }
    }
}
