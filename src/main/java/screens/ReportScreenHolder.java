/*
 * Keeps the prepaid recharge screen's fifteen views under fixed names for its activity. Each
 * constructor argument is stored once, but the two request buttons are stored crosswise.
 * planButton holds the view passed as btnROffer, and rOfferButton holds the one passed as btnPlan.
 * getRoot returns the scroll view itself.
 */
package screens;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

/**
 * View binding over res/layout/activity_prepaid.xml, the prepaid recharge screen.
 */
public final class ReportScreenHolder implements ViewBinding {
    public final NestedScrollView scrollRoot;
    public final Button planButton;
    public final Button rOfferButton;
    public final Button rechargeButton;
    public final CardView oprCard;
    public final SmartInputField amountField;
    public final SmartInputField confMobileField;
    public final SmartInputField mobileField;
    public final ImageView oprImage;
    public final LinearLayout operatorLayout;
    public final RadioButton specialRechargeOption;
    public final RadioGroup schemeGroup;
    public final CommonSpinnerView circleSpinner;
    /**
     * circleText is a separate TextView from circleSpinner, so showing the circle in one does not
     * update the other.
     */
    public final TextView circleText;
    public final TextView oprNameText;

    public ReportScreenHolder(NestedScrollView scrollRoot, Button btnPlan, Button btnROffer, Button btnRecharge,
            CardView cvOprImg, SmartInputField etAmount, SmartInputField etConfMobileNo, SmartInputField etMobileNo,
            ImageView ivOprImg, LinearLayout llOperator, RadioButton rbScheme, RadioGroup rgTopScheme,
            CommonSpinnerView spCircle, TextView tvCircle, TextView tvOprName) {
        this.scrollRoot = scrollRoot;
        // Prepaid.onCreate hangs the plan request (PrepaidCallback 4, by circle) on rOfferButton and
        // the R-offer request (PrepaidCallback 5, by number) on planButton: "Plans" and "R-Offer"
        // are bound under those names.
        this.planButton = btnROffer;
        // Swapping these two assignments back would change which request each button sends,
        // because the listeners are attached by field name.
        this.rOfferButton = btnPlan;
        this.rechargeButton = btnRecharge;
        this.oprCard = cvOprImg;
        this.amountField = etAmount;
        this.confMobileField = etConfMobileNo;
        this.mobileField = etMobileNo;
        this.oprImage = ivOprImg;
        this.operatorLayout = llOperator;
        this.specialRechargeOption = rbScheme;
        this.schemeGroup = rgTopScheme;
        this.circleSpinner = spCircle;
        this.circleText = tvCircle;
        this.oprNameText = tvOprName;
    }

    /**
     * Declared with NestedScrollView rather than View, a covariant return that ViewBinding allows,
     * so callers get the scroll view without a cast.
     */
    @Override
    public NestedScrollView getRoot() {
        return scrollRoot;
    }
}
