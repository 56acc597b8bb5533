/*
 * Holds one master survey: its id, name and upload status, with getters and no setters; the id is
 * boxed and may be null, while the status defaults to 0.
 */
package com.bratetix.lorealbaautomation.gsonGetterSetter;

public class MasterSurvey {

    private Integer surveyId;
    private String surveyName;
    private int uploadStatus;

    public Integer getSurveyId() {
        return surveyId;
    }

    public String getSurveyName() {
        return surveyName;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }
}
