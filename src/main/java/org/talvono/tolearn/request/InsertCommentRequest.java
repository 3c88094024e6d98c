/*
 * Adds a course id, comment text and score to UserEntity's user id and code.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 课程评价入参: the course, the comment and its score (0-5 stars).
 */
public class InsertCommentRequest extends UserEntity implements Serializable {

    private int CourseID;
    private String Comment;
    /**
     * The setter keeps any int, so the 0-5 range is not enforced here.
     */
    private int Score;

    public int getCourseID() {
        return CourseID;
    }

    public void setCourseID(int courseID) {
        CourseID = courseID;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }
}
