/*
 * Holds one timeline entry's id and title; the id is boxed and stays null when absent.
 */
package teldevik.com.tap.timeline.models;

/**
 * One timeline entry.
 */
public class TimelineModel {

    private Integer id;
    private String title;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
