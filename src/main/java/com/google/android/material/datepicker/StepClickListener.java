/*
 * A single OnClickListener type that dispatches on an int code to one of several screen steps. The
 * target is cast inside each case, so a wrong pairing throws ClassCastException only when clicked.
 * Codes with no case fall to default and do nothing.
 */
package com.google.android.material.datepicker;

/**
 * The app's shared lambda group: new StepClickListener(action, target). action picks the case, and
 * target must match the type cast there. Each case is one screen's step.
 */
public final class StepClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final Object target;

    public StepClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (action) {
            case 1: {
                // Bible Game: a right guess scores and shows the next scrambled word.
                com.smart.cross7.quiz.BibleLetterGamesActivity a = (com.smart.cross7.quiz.BibleLetterGamesActivity) target;
                // The guess is trimmed and compared ignoring case, so " moses " matches "Moses".
                String guess = a.userGuessEditText.getText().toString().trim();
                // Expects wordList to hold a String at wordIndex.
                if (((String) a.wordList.get(a.wordIndex)).equalsIgnoreCase(guess)) {
                    a.score++;
                    a.updateScoreText();
                    android.widget.Toast.makeText(a, "Correct!", android.widget.Toast.LENGTH_SHORT).show();
                    // Advanced only on a right guess; a wrong one keeps the same word and the same
                    // score.
                    a.wordIndex++;
                    a.scrambleNextWord();
                } else {
                    a.feedbackTextView.setText("Wrong, try again!");
                }
                break;
            }
            case 2: {
                // Daily Missal: the readings of the season are the Sunday readings list.
                android.app.Activity a = (android.app.Activity) target;
                // Started without finish, so Back returns to the missal screen.
                a.startActivity(new android.content.Intent(a, com.smart.cross7.readings.SundayReadingsActivity.class));
                break;
            }
            default:
                break;
        }
    }
}
