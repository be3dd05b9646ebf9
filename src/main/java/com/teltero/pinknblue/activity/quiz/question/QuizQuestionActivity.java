/*
 * Runs a quiz one question at a time. The quiz arrives as JSON in the launching intent and is
 * converted into display models. Answers already stored in the JUser singleton are replayed, so
 * the screen resumes at the first unanswered question. Taps on options are recorded in JUser and
 * persisted, the question is scored, and after a short delay the screen advances. Once the stored
 * answer count equals the question count, every stored answer is submitted to the server. The
 * startQuiz and submitAnswer requests go through postApiCall, their replies come back in onSuccess
 * keyed by API name, and a successful submission clears the stored answers and opens the result
 * screen.
 */
package com.teltero.pinknblue.activity.quiz.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.quiz.QuizResultActivity;
import com.teltero.pinknblue.activity.quiz.model.AnswerModelLocal;
import com.teltero.pinknblue.activity.quiz.model.QuizAnswerModelServer;
import com.teltero.pinknblue.activity.quiz.model.QuizDetailsModel;
import com.teltero.pinknblue.activity.quiz.model.QuizQuestionAnswerModel;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.quizsuccessmodel.QuizAnswerSuccessModel;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives arrow clicks through onClick and option taps from QuizQuestionAdapter through
 * onQuizOptionClickedListener; both paths move or redraw the question at updatedPosition.
 */
public class QuizQuestionActivity extends BaseActivity implements View.OnClickListener, QuizQuestionAdapter.OnQuizOptionClickListener {
    private String TAG = "dQuizQuestionActivity";

    /**
     * Only TEXT is handled by setQuestionIntoView, and every call in this class passes it.
     */
    public interface QuestionType {
        String TYPE_TEXT = "TEXT";
    }

    private Toolbar toolbar;
    private LinearLayout llContainer, llContainerChild, llDots;
    private ImageButton ibPrevious, ibNext;
    private TextView tvQuestion, tvQuestionNumber;
    private RecyclerView rvSingleChoice;
    /**
     * One display model per server question, in server order; its indexes are the question
     * positions used by updatedPosition and by the dots row.
     */
    private ArrayList<QuizQuestionAnswerModel> dataQuestion = new ArrayList<>();
    private ArrayList<AnswerModelLocal> dataAnswerLocal = new ArrayList<>();
    private QuizQuestionAdapter adapter;
    /**
     * rightAnswer and wrongAnswer count both answers restored from JUser and answers chosen on
     * this screen; rightAnswer feeds the result message and wrongAnswer decides the final
     * prize_type extra. quiz_id is 0 when the intent omits it.
     */
    private int rightAnswer = 0, quiz_id, wrongAnswer = 0;
    private JUser jUser;
    /**
     * Kept after parsing so the submitAnswer reply can copy the title, messages and prize data
     * into the result intent.
     */
    QuizDetailsModel questionModel;
    /**
     * updatedPosition is the index in dataQuestion of the question on screen; CALLBACK_QUESTION is
     * the request code of the result screen, matched in onActivityResult.
     */
    private int updatedPosition, CALLBACK_QUESTION = 2001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "QUIZ_QUESTION_SCREEN", true);
        setContentView(R.layout.activity_quiz_start);
        jUser = JUser.getInstance(this);
        // The order matters: the views must be found before initGetIntentData, which renders the
        // first question and the dots row into them.
        initHeader();
        initView();
        initGetIntentData();

        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("QUIZ_QUESTION_SCREEN_VIEW", null);
        }

    }

    private void initGetIntentData() {
        Intent showDetail = getIntent();
        // quiz_id must be set before the startQuiz call below, and submitQuiz reuses it later.
        quiz_id = showDetail.getIntExtra("quiz_id", 0);
        boolean isFromStart = showDetail.getBooleanExtra("is_from_start", false);
        // When the screen is launched from the start screen, the server is told that the quiz
        // began; the reply is handled later in onSuccess, so rendering below does not wait for it.
        if (isFromStart) {
            callStartQuiz(quiz_id);
        }
        String questionIntent = showDetail.getStringExtra("result");
        Utils.PnBLog(TAG, " questionIntent " + questionIntent);
        // Without the result extra nothing is rendered and the screen stays empty.
        if (questionIntent != null) {
            questionModel = APIClient.getGsonAsConvert().fromJson(questionIntent, QuizDetailsModel.class);
            if (questionModel != null) {
                Utils.PnBLog(TAG, " questionModel " + new Gson().toJson(questionModel));
                Utils.PnBLog(TAG, " jUser.getDataAnswer() " + new Gson().toJson(jUser.getDataAnswerId()));
                Utils.PnBLog(TAG, " jUser.getDataAnswer() " + new Gson().toJson(jUser.getDataAnswerServer()));
                int retval = -1;
                //set question
                for (QuizDetailsModel.Question question : questionModel.getData().getCurrentQuiz().getQuestions()) {
                    ArrayList<QuizQuestionAnswerModel.Answer> answers = new ArrayList<>();
                    int viewType = -1;// 0 for linear list, 1 for two-column grid
                    boolean isSelectedAll = false;
                    boolean isAllRight = false;

                    //set answer
                    for (QuizDetailsModel.Answer itemAnswer : question.getAnswers()) {

                        QuizQuestionAnswerModel.Answer quizAnswerModel = new QuizQuestionAnswerModel.Answer();
                        quizAnswerModel.setId(itemAnswer.getId());
                        quizAnswerModel.setAnswer(itemAnswer.getAnswer());
                        quizAnswerModel.setIsCorrect(itemAnswer.getIsCorrect());

                        // A stored id marks both the option and its question as answered; the
                        // inner loop then finds the matching id again to score it.
                        if (jUser.getDataAnswerId().contains(itemAnswer.getId())) {

                            quizAnswerModel.setSelected(true);
                            isSelectedAll = true;
                            for (Integer id : jUser.getDataAnswerId()) {

                                if (String.valueOf(id).equalsIgnoreCase(String.valueOf(itemAnswer.getId()))) {
                                    if (itemAnswer.getIsCorrect() == 1) {
                                        quizAnswerModel.setRight(true);
                                        rightAnswer++;
                                        // isAllRight follows the last matched answer of the
                                        // question, so with one stored answer per question it says
                                        // whether that answer was correct.
                                        isAllRight = true;
                                    } else {
                                        quizAnswerModel.setRight(false);
                                        wrongAnswer++;
                                        //get Index of true one
                                        for (int i = 0; i < question.getAnswers().size(); i++) {
                                            if (question.getAnswers().get(i).getIsCorrect() == 1) {
                                                retval = i;
                                            }
                                        }
                                        Utils.PnBLog(TAG, " retvalIndex :   retvalIndex :  " + retval);

                                        isAllRight = false;
                                    }
                                }
                            }
                        }

                        // Recomputed for every option, but the result depends only on the
                        // question's full answer list: any answer longer than 10 characters
                        // switches the question to the one-column list. For example, "Yes" and
                        // "No" give type 1 (two-column grid), while "Sometimes true" (14
                        // characters) forces type 0.
                        boolean isSingleLine = true;
                        for (QuizDetailsModel.Answer itemAnswerFromServer : question.getAnswers()) {
                            if (itemAnswerFromServer.getAnswer().length() > 10) {
                                isSingleLine = false;
                            }
                        }
                        if (isSingleLine) {
                            quizAnswerModel.setSetViewType(1);
                            viewType = 1;
                        } else {
                            quizAnswerModel.setSetViewType(0);
                            viewType = 0;
                        }
                        answers.add(quizAnswerModel);
                    }
                    // The question takes the view type set by its last option; a question with no
                    // answers keeps -1, which setQuestionIntoView treats as the grid layout.
                    QuizQuestionAnswerModel questionToList = new QuizQuestionAnswerModel();
                    questionToList.setId(question.getId());
                    questionToList.setQuestion(question.getQuestion());
                    questionToList.setType(question.getType());
                    questionToList.setSetViewType(viewType);
                    questionToList.setSelected(isSelectedAll);
                    questionToList.setRight(isAllRight);
                    questionToList.setAnswers(answers);
                    dataQuestion.add(questionToList);

                    // retval belongs to the question just added, which is the last element, so its
                    // correct option is flagged there and retval is reset before the next
                    // question.
                    if (retval != -1) {
                        if (dataQuestion.size() > 0) {
                            dataQuestion.get(dataQuestion.size() - 1).getAnswers().get(retval).setRightWrong(true);
                            retval = -1;
                        }
                    }
                }


                //get updated position
                updatedPosition = 0;
                // Resume at the first question without a selection; if every question already has
                // one, position stays 0.
                if (dataQuestion.size() > 0) {

                    for (QuizQuestionAnswerModel question : dataQuestion) {
                        if (!question.isSelected()) {
                            updatedPosition = dataQuestion.indexOf(question);
                            break;
                        }
                    }

                    Utils.PnBLog(TAG, " retval " + updatedPosition);
                }

                Utils.PnBLog(TAG, " updatedPosition " + updatedPosition);
                /**
                 * Set question answer into view
                 */
                setQuestionIntoView(QuestionType.TYPE_TEXT, updatedPosition);

                /**
                 * add top view
                 */
                addTopViewSelection(updatedPosition, llDots);
            }
        }

    }

    /**
     * Makes the toolbar the action bar with an empty title and a back arrow whose handler reports
     * is_done false to the caller, just like onBackPressed.
     */
    private void initHeader() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("is_done", false);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Registers this activity as the click listener for both arrows; onClick tells them apart by
     * view id.
     */
    private void initView() {
        llContainer = findViewById(R.id.llContainer);
        llDots = findViewById(R.id.llDots);
        ibPrevious = findViewById(R.id.ibPrevious);
        ibNext = findViewById(R.id.ibNext);

        /** set click listener*/
        ibPrevious.setOnClickListener(this);
        ibNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both arrows change updatedPosition by one, staying within 0 to size minus one, then
        // redraw the dots and the question; analytics events are logged only when a connection is
        // available.
        switch (v.getId()) {
            case R.id.ibPrevious:
                if (updatedPosition > 0) {
                    updatedPosition--;
                    addTopViewSelection(updatedPosition, llDots);
                    setQuestionIntoView(QuestionType.TYPE_TEXT, updatedPosition);

                    if (Utility.checkInternetConnection(this)) {
                        GoogleTagManager.logTag("QUIZ_PREVIOUS_CLICKED", null);
                    }
                }
                break;

            case R.id.ibNext:
                // On the last question Next does nothing, and no analytics event is logged.
                if ((dataQuestion.size() - 1) == updatedPosition) {
                    return;
                }
                updatedPosition++;
                addTopViewSelection(updatedPosition, llDots);
                setQuestionIntoView(QuestionType.TYPE_TEXT, updatedPosition);

                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("QUIZ_NEXT_CLICKED", null);
                }
                break;
        }

    }

    /**
     * Builds a fresh question view on every call instead of reusing the previous one, then swaps
     * it in as the container's only child. The adapter receives the question's own answer list, so
     * changes that onQuizOptionClickedListener makes to those models appear after
     * notifyDataSetChanged.
     */
    private void setQuestionIntoView(String typeText, int position) {
        if (TextUtils.equals(QuestionType.TYPE_TEXT, typeText)) {
            llContainerChild = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.quiz_container_single_choice, llContainer, false);
            tvQuestion = llContainerChild.findViewById(R.id.tvQuestion);
            tvQuestion.setText(dataQuestion.get(position).getQuestion());
            tvQuestionNumber = llContainerChild.findViewById(R.id.tvQuestionNumber);
            // The shown number is one-based: position 2 displays 3.
            tvQuestionNumber.setText((position + 1) + "");
            rvSingleChoice = llContainerChild.findViewById(R.id.rvSingleChoice);
            rvSingleChoice.setHasFixedSize(true);
            // View type 0 gives a single-column list; any other value, including -1, gives a
            // two-column grid.
            if (dataQuestion.get(position).getViewType() == 0) {
                rvSingleChoice.setLayoutManager(new LinearLayoutManager(this));
            } else {
                GridLayoutManager manager = new GridLayoutManager(this, 2);
                rvSingleChoice.setLayoutManager(manager);
            }
            adapter = new QuizQuestionAdapter(this, dataQuestion.get(position).getAnswers(), this);
            rvSingleChoice.setAdapter(adapter);


        }

        llContainer.removeAllViews();
        llContainer.addView(llContainerChild);


        // Submission is triggered whenever a question is shown while the stored answer count
        // matches the question count, which covers resuming a fully answered quiz.
        if (jUser.getDataAnswerId().size() == dataQuestion.size()) {
            submitQuiz();
        }

    }


    @Override
    public void onQuizOptionClickedListener(int position) {
        if (position >= 0) {
            final QuizQuestionAnswerModel.Answer optionResult = dataQuestion.get(updatedPosition).getAnswers().get(position);
            Utils.PnBLog(TAG, " optionResult " + optionResult.getAnswer());
            // Only the first tap on a question is recorded and scored; later taps on an answered
            // question skip to the redraw below without changing any model.
            if (!dataQuestion.get(updatedPosition).isSelected()) {

                setupQuizTAG(position);


                // The contains check keeps an id from being stored twice. Each answer is saved in
                // two forms: the bare id, used to restore selections and count progress, and a
                // pair of question id and answer id, which submitQuiz serializes for the server.
                if (!jUser.getDataAnswerId().contains(dataQuestion.get(updatedPosition).getAnswers().get(position).getId())) {
                    jUser.getDataAnswerId().add(dataQuestion.get(updatedPosition).getAnswers().get(position).getId());
                    jUser.save(QuizQuestionActivity.this);

                    QuizAnswerModelServer quizAnswerModelServer = new QuizAnswerModelServer(
                            dataQuestion.get(updatedPosition).getId(),
                            dataQuestion.get(updatedPosition).getAnswers().get(position).getId()
                    );
                    jUser.getDataAnswerServer().add(quizAnswerModelServer);
                    jUser.save(QuizQuestionActivity.this);
                }

                dataQuestion.get(updatedPosition).setSelected(true);

                optionResult.setSelected(true);
                if (dataQuestion.get(updatedPosition).getAnswers().get(position).getIsCorrect() == 1) {


                    /** right*/
                    optionResult.setRight(true);
                    dataQuestion.get(updatedPosition).setRight(true);
                    rightAnswer++;
                } else {
                    /** wrong*/
                    optionResult.setRight(false);
                    dataQuestion.get(updatedPosition).setRight(false);
                    wrongAnswer++;
                    int wrongRetIndex = -1;
                    // Uses the same last-match search as initGetIntentData, so the highlighted
                    // correct option is the last one flagged correct.
                    for (int i = 0; i < dataQuestion.get(updatedPosition).getAnswers().size(); i++) {
                        if (dataQuestion.get(updatedPosition).getAnswers().get(i).getIsCorrect() == 1) {
                            wrongRetIndex = i;
                        }
                    }

                    if (wrongRetIndex != -1 && dataQuestion.size() > 0) {
                        dataQuestion.get(updatedPosition).getAnswers().get(wrongRetIndex).setRightWrong(true);

                    }
                }

                // The 900 ms delay lets the user see the right or wrong marking before the screen
                // moves on. Handler() binds to the calling thread's looper, here the main thread,
                // so the runnable can update views. The count is checked when the delay ends, so
                // the final answer triggers submission instead of advancing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (jUser.getDataAnswerId().size() == dataQuestion.size()) {
                            submitQuiz();
                        } else {
                            // On the last question, with answers still missing earlier in the
                            // list, the screen stays put and the user must go back with Previous.
                            if ((dataQuestion.size() - 1) == updatedPosition) {
                                return;
                            }
                            updatedPosition++;
                            addTopViewSelection(updatedPosition, llDots);
                            setQuestionIntoView(QuestionType.TYPE_TEXT, updatedPosition);
                        }
                    }
                }, 900);

            }


            // Runs for every valid tap so the dots and option colours show the models' current
            // state at once, before the delayed advance.
            addTopViewSelection(updatedPosition, llDots);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Rebuilds the progress row from scratch, one 40 by 40 pixel dot per question with 20 pixel
     * side margins. Answered questions show right or wrong whatever the position; among unanswered
     * ones only the dot at position is highlighted. For example, with three questions where the
     * first was answered correctly and position is 1, the row reads right, selected, unselected.
     */
    private void addTopViewSelection(int position, LinearLayout llDots) {
        TextView dots[] = new TextView[dataQuestion.size()];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        llDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setBackgroundResource(R.drawable.bg_unselected_quiz);

            // One LayoutParams instance is shared by all dots; each dot gets the same values, so
            // they all end up the same size.
            params.setMargins(20, 0, 20, 0);
            params.width = 40;
            params.height = 40;
            dots[i].setLayoutParams(params);
            dots[i].setGravity(Gravity.CENTER);


            if (dataQuestion.get(i).isSelected()) {
                if (dataQuestion.get(i).isRight()) {
                    dots[i].setBackgroundResource(R.drawable.bg_right_quiz);
                } else {
                    dots[i].setBackgroundResource(R.drawable.bg_wrong_quiz);
                }
            } else {
                if (position == i) {
                    dots[position].setBackgroundResource(R.drawable.bg_selected_quiz);
                } else {
                    dots[i].setBackgroundResource(R.drawable.bg_unselected_quiz);
                }
            }

            llDots.setGravity(Gravity.CENTER);
            llDots.addView(dots[i]);
        }
    }


    /**
     * The quiz id is the only payload; the reply arrives in onSuccess or onFailure under the name
     * startQuiz.
     */
    private void callStartQuiz(int quiz_id) {
        PostRequestModel model = new PostRequestModel();
        model.quiz_id = quiz_id;
        model.height_weight_recordsArrayList = null;
        model.files = null;
        postApiCall(this, "startQuiz", model, null);
    }

    @Override
    protected void onSuccess(String response, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        // Dispatches on the API name given to postApiCall; a null response is ignored for both
        // calls.
        Utils.PnBLog(TAG, " startQuizResponse " + response);
        if (response != null) {
            switch (apiName) {
                case "startQuiz":
                    try {

                        final JSONObject jsonObject = new JSONObject(response);
                        // A success flag, or the server saying the user already started, marks the
                        // quiz running and the user playing in JUser; a not-started message closes
                        // the screen. Messages are matched exactly, so any other failure text
                        // leaves the screen open with no state change.
                        if (jsonObject.getBoolean("success")) {
                            jUser.setQuizStatus("running");
                            jUser.setQuizUserStatus("playing");
                            jUser.save(QuizQuestionActivity.this);
                        } else {
                            if (TextUtils.equals("User has already started quiz.", jsonObject.getString("message"))) {
                                jUser.setQuizStatus("running");
                                jUser.setQuizUserStatus("playing");
                                jUser.save(QuizQuestionActivity.this);
                            }

                            if (TextUtils.equals("Quiz is not started.", jsonObject.getString("message"))) {

                                finish();
                            }

                        }
                    } catch (JSONException e) {
                        // A malformed reply is only printed, and the user stays on the quiz.
                        e.printStackTrace();
                    }

                    break;
                case "submitAnswer":
                    final QuizAnswerSuccessModel modelAnswer = APIClient.getGsonAsConvert().fromJson(response, QuizAnswerSuccessModel.class);
                    if (modelAnswer != null) {
                        if (modelAnswer.isSuccess()) {

                            // Stored answers are cleared only after the server confirms, so a
                            // failed submission keeps them until the next time a question is shown
                            // triggers another attempt.
                            jUser.getDataAnswerId().clear();
                            jUser.getDataAnswerServer().clear();

                            jUser.setQuizStatus(modelAnswer.getQuizStatus());
                            jUser.setQuizUserStatus("completed");
                            jUser.save(QuizQuestionActivity.this);


                            Intent intent = new Intent(QuizQuestionActivity.this, QuizResultActivity.class);
                            intent.putExtra("quiz_title", questionModel.getData().getCurrentQuiz().getTitle());
                            if (questionModel != null && questionModel.getData() != null && questionModel.getData().getCurrentQuiz() != null) {
                                intent.putExtra("congratsMsg", questionModel.getData().getCurrentQuiz().getCongratulationMessage());
                                // The message embeds the tally: 3 right out of 5 questions gives
                                // "You have answered 3 correct out of 5 " followed by the sorry
                                // message.
                                intent.putExtra("incorrectMsg", "You have answered " + rightAnswer + " correct out of " + questionModel.getData().getCurrentQuiz().getQuestions().size() + " " + questionModel.getData().getCurrentQuiz().getSorryMessage());
                                intent.putExtra("termCondition", questionModel.getData().getCurrentQuiz().getTermsAndCondition());
                                intent.putExtra("quiz_result_date", questionModel.getData().getCurrentQuiz().getResultDateTime());

                                if (questionModel.getData().getCurrentQuiz().getWinningPrizes() != null && questionModel.getData().getCurrentQuiz().getWinningPrizes().size() > 0) {

                                    intent.putExtra("prize_title", questionModel.getData().getCurrentQuiz().getWinningPrizes().get(0).getTitle());
                                    intent.putExtra("prize_voucher", questionModel.getData().getCurrentQuiz().getWinningPrizes().get(0).getWinningItem());
                                    intent.putExtra("currency", questionModel.getData().getCurrentQuiz().getWinningPrizes().get(0).getWinningAmountCurrency());
                                    intent.putExtra("prize_amount", questionModel.getData().getCurrentQuiz().getWinningPrizes().get(0).getWinningAmount());
                                    intent.putExtra("prize_type", questionModel.getData().getCurrentQuiz().getWinningPrizes().get(0).getPrizeType());
                                }

                                // This second prize_type put replaces any value from the prize
                                // block above, since extras keep one value per key, so the result
                                // screen receives true only when wrongAnswer is 0.
                                if (wrongAnswer == 0) {
                                    intent.putExtra("prize_type", true);
                                } else {
                                    intent.putExtra("prize_type", false);
                                }


                            }

                            // Started for a result so that the result screen's is_done outcome can
                            // be relayed in onActivityResult.
                            startActivityForResult(intent, CALLBACK_QUESTION);


                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onFailure(String response, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        Utils.PnBLog(TAG, " startQuizResponse " + response);
        switch (apiName) {

            case "startQuiz":
                break;

            case "submitAnswer":
                break;
        }
    }

    /**
     * Sends every stored pair of question and answer as one JSON array string, built by Gson from
     * JUser, together with quiz_id. It can run more than once, since both setQuestionIntoView and
     * the delayed advance trigger it while the counts match.
     */
    private void submitQuiz() {
        PostRequestModel model = new PostRequestModel();
        model.quiz_id = quiz_id;
        model.quiz_answers = new Gson().toJson(jUser.getDataAnswerServer());
        model.height_weight_recordsArrayList = null;
        model.files = null;
        postApiCall(this, "submitAnswer", model, null);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("is_done", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the result screen is forwarded: its is_done value is copied into
        // this screen's own result and the screen finishes, while other results leave this screen
        // open.
        if (requestCode == CALLBACK_QUESTION) {
            if (resultCode == RESULT_OK) {
                boolean isDone = data.getBooleanExtra("is_done", false);
                Intent intent = new Intent();
                intent.putExtra("is_done", isDone);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Logs a completion event keyed by the index of the chosen option within its question, as
     * passed from onQuizOptionClickedListener. Indexes 0 to 4 have events, and other indexes log
     * nothing. Any exception from logging is swallowed so that scoring continues.
     */
    private void setupQuizTAG(int position) {
        try {
            if (Utility.checkInternetConnection(this)) {

                switch (position) {
                    case 0:
                        GoogleTagManager.logTag("QUIZ_QUESTION_FIRST_COMPLETED", null);
                        break;
                    case 1:
                        GoogleTagManager.logTag("QUIZ_QUESTION_SECOND_COMPLETED", null);
                        break;
                    case 2:
                        GoogleTagManager.logTag("QUIZ_QUESTION_THIRD_COMPLETED", null);
                        break;
                    case 3:
                        GoogleTagManager.logTag("QUIZ_QUESTION_FOURTH_COMPLETED", null);
                        break;
                    case 4:
                        GoogleTagManager.logTag("QUIZ_QUESTION_FIFTH_COMPLETED", null);
                        break;

                }


            }
        } catch (Exception ignore) {
        }

    }

}
