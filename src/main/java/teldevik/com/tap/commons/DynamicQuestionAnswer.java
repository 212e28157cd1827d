/*
 * Gson model of one answered question. Field names map to the JSON keys.
 */
package teldevik.com.tap.commons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to one dynamic form question, as it is sent to the server.
 */
public class DynamicQuestionAnswer {
    @SerializedName("answer")
    @Expose
    public String answer;
    @SerializedName("questionInfo")
    @Expose
    public String questionInfo;
    @SerializedName("questionID")
    @Expose
    public Integer questionID;
    @SerializedName("questionType")
    @Expose
    public String questionType;

    /**
     * A no-argument constructor lets Gson instantiate the class when reading a response.
     */
    public DynamicQuestionAnswer() {
    }

    public DynamicQuestionAnswer(String answer, String questionInfo, Integer questionID, String questionType) {
        this.answer = answer;
        this.questionInfo = questionInfo;
        this.questionID = questionID;
        this.questionType = questionType;
    }
}
