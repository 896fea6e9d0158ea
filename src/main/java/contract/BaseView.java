package contract;

import androidx.appcompat.app.AppCompatActivity;

/**
 * What every presenter-driven screen offers its presenter.
 */
public interface BaseView {
    AppCompatActivity getActivityContext();

    boolean isActive();
}
