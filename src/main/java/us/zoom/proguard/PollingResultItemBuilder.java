/*
 * Turns a poll's questions, fetched from PollingManager by the poll's id, into flat lists of
 * PollingResultItem rows. Each question adds its question row, then one row per answer. The host
 * variant may then add a correct-answers row, and the attendee variant adds the user's own answer.
 * An empty question list yields an empty row list.
 */
package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a poll's results from the core's questions: each question, then each answer with its share of the votes;
 * a host may add each quiz question's correct answers, an attendee sees their own answer.
 */
public final class PollingResultItemBuilder {
    private PollingResultItemBuilder() {
    }

    @NonNull
    public static List<PollingResultItem> buildHostResultItems(@NonNull Context context, @NonNull PollingInfo pollingDoc) {
        // The plain host view passes false, so its rows carry no correct answers.
        return buildHostResultItemsWithAnswers(context, pollingDoc, false);
    }

    @NonNull
    public static List<PollingResultItem> buildHostResultItemsWithAnswers(@NonNull Context context, @NonNull PollingInfo pollingDoc,
                                                                          boolean showCorrectAnswers) {
        List<PollingResultItem> items = new ArrayList<>();
        for (PollingQuestion question : PollingManager.getInstance().getQuestions(pollingDoc.getPollingId())) {
            addQuestionWithVotes(items, question);
            if (showCorrectAnswers) {
                String correct = joinAnswers(question, true);
                // Skipped when no answer is marked correct, since joinAnswers then returns an
                // empty string.
                if (!correct.isEmpty()) {
                    items.add(new PollingResultItem(PollingResultItem.TYPE_CORRECT_ANSWERS, correct));
                }
            }
        }
        return items;
    }

    @NonNull
    public static List<PollingResultItem> buildAttendeeResultItems(@NonNull Context context, @NonNull PollingInfo pollingDoc) {
        List<PollingResultItem> items = new ArrayList<>();
        for (PollingQuestion question : PollingManager.getInstance().getQuestions(pollingDoc.getPollingId())) {
            addQuestionWithVotes(items, question);
            // A text question shows the typed text. A choice question joins the checked answers,
            // so picking B and D gives "B\nD". A question left unanswered adds no row.
            String myAnswer = question.isTextAnswer() ? StringUtils.safeString(question.getTextAnswerValue()) : joinAnswers(question, false);
            if (!myAnswer.isEmpty()) {
                items.add(new PollingResultItem(PollingResultItem.TYPE_MY_ANSWER, myAnswer));
            }
        }
        return items;
    }

    private static void addQuestionWithVotes(@NonNull List<PollingResultItem> items, @NonNull PollingQuestion question) {
        items.add(new PollingResultItem(PollingResultItem.TYPE_QUESTION, StringUtils.safeString(question.getText())));
        for (PollingAnswer answer : question.getAnswers()) {
            // The answer text, two spaces, the percentage and a percent sign: an answer "Yes" at
            // 40 becomes "Yes  40%".
            items.add(new PollingResultItem(PollingResultItem.TYPE_ANSWER_PERCENT,
                    StringUtils.safeString(answer.getText()) + "  " + answer.getSelectedPercent() + "%"));
        }
    }

    /** The texts of the question's correct answers (or of the user's picks), one a line. */
    @NonNull
    private static String joinAnswers(@NonNull PollingQuestion question, boolean correct) {
        StringBuilder builder = new StringBuilder();
        for (PollingAnswer answer : question.getAnswers()) {
            if (correct ? answer.isCorrect() : answer.isChecked()) {
                // The newline goes only between entries, so a single match has none and there is
                // never a trailing one: matches A and C give "A\nC".
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(StringUtils.safeString(answer.getText()));
            }
        }
        return builder.toString();
    }
}
