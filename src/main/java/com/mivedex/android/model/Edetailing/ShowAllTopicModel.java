package com.mivedex.android.model.Edetailing;

/**
 * Topic of a presentation; slide_list keeps the topic's slide array as JSON text.
 */
public class ShowAllTopicModel {

    private String topic_id;
    private String topic_name;
    private String slide_list;

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getSlide_list() {
        return slide_list;
    }

    public void setSlide_list(String slide_list) {
        this.slide_list = slide_list;
    }
}
