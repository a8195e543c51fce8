/*
 * Presenter for the new guidelines screen; it holds its view and does nothing in start beyond the
 * activity-active check.
 */
package com.lanrotor.lansatra.view.new_guidelines;

public class NewGuidelinesPresenter extends NewGuidelinesContact.Presenter {

    private static final String TAG = "NewGuidelinesPresenter";

    private NewGuidelinesContact.View view;

    public NewGuidelinesPresenter(NewGuidelinesContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        if (!isActive(getActivity())) {
            return;
        }
    }
}
