/*
 * Runs the app under Robolectric through Phone, which a fresh launch before each test starts along
 * with its local translation server, and checks the text screen Phone prints after each action.
 * Each check runs newline-separated actions in order and asserts that the screen after the last
 * one contains every given part.
 */
package com.altedex.enghinditranslator;

import static org.junit.Assert.assertTrue;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import translate.Phone;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    Phone phone = new Phone();

    @Before
    public void launch() throws Exception {
        phone.launch();
    }

    void check(String actions, String... parts) {
        String screen = "";
        for (String action : actions.split("\n")) {
            screen = phone.act(action);
        }
        for (String part : parts) {
            assertTrue(screen, screen.contains(part));
        }
    }

    @Test
    public void start() {
        // An empty action does nothing, so this is the launch screen, and the banner text comes
        // from the ad stub.
        check("", "[English → Hindi] input:  | output:  | progress bar hidden | banner: Ad");
    }

    @Test
    public void translate() {
        phone.act("tap btnTrans");
        // Translating empty input sends no request, which shows as no log under the translator
        // tag.
        assertTrue(ShadowLog.getLogsForTag("translator").isEmpty());
        check("type Hello. Good morning.\ntap btnTrans", "output: नमस्ते. अच्छा सुबह. | progress bar hidden");
        // Appending /missing to the host puts it in front of the request path, which the local
        // server does not serve, so the failed request must leave the earlier output in place.
        System.setProperty("translator.host", System.getProperty("translator.host") + "/missing");
        check("type good\ntap btnTrans", "output: नमस्ते. अच्छा सुबह. | progress bar hidden");
    }

    @Test
    public void swap() {
        check("type good morning\ntap btnTrans\ntap btnDirection", "[Hindi → English] input: अच्छा सुबह | output: good morning |");
        check("type नमस्ते\ntap btnTrans", "output: hello |");
    }

    @Test
    public void copy() {
        check("tap btnCopy", "toast: null | clipboard: null");
        check("type hello\ntap btnTrans\ntap btnCopy", "toast: Copied to clipboard | clipboard: नमस्ते");
    }

    @Test
    public void paste() {
        check("type kept\ntap btnPaste", "input: kept |");
        check("type hello\ntap btnTrans\ntap btnCopy\ntap btnPaste", "input: नमस्ते |");
    }

    @Test
    public void clear() {
        check("type hello\ntap btnClear", "input:  |");
    }

    @Test
    public void share() {
        check("tap btnShare", "started: null");
        check("type hello\ntap btnTrans\ntap btnShare", "action.CHOOSER", "SUBJECT=Share translation", "TEXT=नमस्ते}");
    }

    @Test
    public void speak() {
        check("tap speakTop\ntap speakBottom", "spoken: null");
        check("type hello\ntap speakTop", "spoken: hello (en)");
        check("tap btnTrans\ntap speakBottom", "spoken: नमस्ते (hi)");
        // After the swap the bottom field holds the English text, so it is spoken in English.
        check("tap btnDirection\ntap speakBottom", "spoken: hello (en)");
    }

    @Test
    public void voiceInput() {
        check("type kept\ntap btnMicrophone", "RECOGNIZE_SPEECH", "LANGUAGE=en");
        // Say with no words returns a cancelled result, which must not change the input.
        check("say", "input: kept |");
        check("say good morning", "input: good morning |");
        check("tap btnDirection\ntap btnMicrophone", "LANGUAGE=hi");
    }
}
