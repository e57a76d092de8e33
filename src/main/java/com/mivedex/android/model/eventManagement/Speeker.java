/*
 * Holds one speaker entry as four strings: payment, specialty, organization and speakers, each
 * with a getter and setter and no validation.
 */
package com.mivedex.android.model.eventManagement;

public class Speeker {

    /**
     * Payment is text, not a number, so it keeps whatever formatting the source sends.
     */
    private String speaker_payment;
    private String  speaker_specialty;
    private String speaker_org;
    /**
     * Kept as one string rather than a list, so any splitting into several speakers happens
     * outside this class.
     */
    private String speakers;


    public String getSpeaker_payment() {
        return speaker_payment;
    }

    public void setSpeaker_payment(String speaker_payment) {
        this.speaker_payment = speaker_payment;
    }

    public String getSpeaker_specialty() {
        return speaker_specialty;
    }

    public void setSpeaker_specialty(String speaker_specialty) {
        this.speaker_specialty = speaker_specialty;
    }

    public String getSpeaker_org() {
        return speaker_org;
    }

    public void setSpeaker_org(String speaker_org) {
        this.speaker_org = speaker_org;
    }

    public String getSpeakers() {
        return speakers;
    }

    public void setSpeakers(String speakers) {
        this.speakers = speakers;
    }

}
