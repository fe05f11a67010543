// Stand-in for PocketSphinx (not served; no native library): the text the recognizer heard.
package edu.cmu.pocketsphinx;

public class Hypothesis {
    private final String hypstr;

    Hypothesis(String hypstr) {
        this.hypstr = hypstr;
    }

    public String getHypstr() {
        return hypstr;
    }
}
