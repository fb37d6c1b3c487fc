/*
 * Holds the translation direction for the screen's HomeFragment and flips it from the direction
 * button. From that direction it derives the target language, the speech language of each text
 * field and the language asked of voice recognition, whose first result it hands back to the
 * fragment as input.
 */
package com.altedex.enghinditranslator;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.altedex.enghinditranslator.ui.home.HomeFragment;

import java.util.Locale;

public class Main2Activity extends AppCompatActivity {

    /**
     * True means English input and Hindi output; getTargetLanguage, speak and startVoiceInput all
     * read it at call time.
     */
    boolean englishToHindi = true;
    TextToSpeech textToSpeech;
    HomeFragment homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.homeFragment);
        textToSpeech = new TextToSpeech(this, null);
        findViewById(R.id.btnDirection).setOnClickListener(view -> {
            englishToHindi = !englishToHindi;
            ((Button) view).setText(englishToHindi ? "English → Hindi" : "Hindi → English");
            homeFragment.swapInputAndOutput();
        });
    }

    public String getTargetLanguage() {
        return englishToHindi ? "hi" : "en";
    }

    public void speak(String text, boolean isInput) {
        // The input field speaks English exactly when the direction is English to Hindi: with
        // englishToHindi false, isInput true gives hi and isInput false gives en.
        textToSpeech.setLanguage(new Locale(isInput == englishToHindi ? "en" : "hi"));
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    public void startVoiceInput() {
        startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, englishToHindi ? "en" : "hi"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition leaves the input untouched, and any request code is accepted.
        if (resultCode == RESULT_OK) {
            homeFragment.setInputText(data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0));
        }
    }
}
