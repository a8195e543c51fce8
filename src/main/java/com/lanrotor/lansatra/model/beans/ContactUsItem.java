package com.lanrotor.lansatra.model.beans;

/**
 * One way to contact support: its logo and its text.
 */
public class ContactUsItem {
    private int logoResId;
    private String typeContact;

    public ContactUsItem(int logoResId, String typeContact) {
        this.logoResId = logoResId;
        this.typeContact = typeContact;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public String getTypeContact() {
        return typeContact;
    }
}
