/*
 * Holds one question. Its fields cannot be reassigned, but the choices array is stored as passed,
 * not copied.
 */
package app.quiz;

/**
 * One fill-in or typed-answer question: the text shown, the right answer, a hint and the other
 * choices offered.
 */
public final class QuizQuestion {
    public final String text;
    public final String answer;
    public final String hint;
    public final String[] choices;

    public QuizQuestion(String text, String answer, String hint, String[] choices) {
        this.text = text;
        this.answer = answer;
        this.hint = hint;
        this.choices = choices;
    }

    /**
     * Builds a question without a hint; hint is then null.
     */
    public QuizQuestion(String text, String answer, String[] choices) {
        this(text, answer, null, choices);
    }
}
