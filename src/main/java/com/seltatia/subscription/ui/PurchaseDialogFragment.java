/*
 * Shows a subscription purchase dialog that fills in the month and year prices from
 * SubscriptionRepository, starts a purchase through PurchaseManager when a plan row is tapped, and
 * opens the privacy and terms pages with a view intent. The host must set the success and cancel
 * callbacks through the two setters before the dialog can be canceled or a purchase can finish,
 * because both paths call them without a null check. The screen is locked to portrait while the
 * view exists and reset to unspecified on cancel or dismiss. Views are bound with ButterKnife and
 * released in onDestroyView.
 */
package com.seltatia.subscription.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.billingclient.api.i_2;
import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.subscription.PurchaseManager;
import com.seltatia.subscription.SubscriptionRepository;
import com.seltatia.utils.StringUtils;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PurchaseDialogFragment extends DialogFragment {

  @BindView(R.id.buy_month_button)
  ConstraintLayout buyMonthButton;

  @BindView(R.id.buy_year_button)
  ConstraintLayout buyYearButton;

  @BindView(R.id.cancel_layout_purchase)
  LinearLayout cancelLayout;

  @BindView(R.id.btn_high_res_cancel)
  ImageButton cancelButton;

  @BindView(R.id.subscription_terms)
  TextView subscriptionsTerms;

  @BindView(R.id.subscription_policy)
  TextView subscriptionPolicy;

  @BindView(R.id.month_price)
  TextView monthPrice;

  @BindView(R.id.year_price)
  TextView yearPrice;

  @Inject
  SubscriptionRepository subscriptionRepository;
  @Inject
  PurchaseManager purchaseManager;

  /**
   * Returned by ButterKnife.bind. onDestroyView uses it to null the bound view fields, so
   * callbacks that arrive late must check those views for null.
   */
  private Unbinder unbinder;
  private Action0 successCallback;
  private Action0 cancelCallback;

  public static PurchaseDialogFragment newInstance() {
    return new PurchaseDialogFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.purchase_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);
    // Injection happens in onCreateView, so subscriptionRepository and purchaseManager stay unset
    // until the view is first created.
    SubscriptionComponent
        .builder()
        .appComponent(PrismaApplication.from(getContext()))
        .build()
        .inject(this);
    // onCancel and onDismiss undo this by resetting the requested orientation to unspecified.
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    subscriptionRepository
        .getSubscriptionDetails()
        .b(Schedulers.c())
        .a(AndroidSchedulers.mainThread())
        .a(new Action1<List<i_2>>() {
          @Override
          public void call(List<i_2> details) {
            // Prices are shown only when both the month and the year entries are present
            if (details.size() == 2) {
              // Index 0 is read as the month entry and index 1 as the year entry, so the
              // repository's order decides which price lands in which field.
              String month = details.get(0).a().toString();
              String year = details.get(1).a().toString();
              if (!StringUtils.isEmpty(month) && !StringUtils.isEmpty(year)) {
                // These fields can already be null if the details arrive after onDestroyView has
                // unbound the views.
                if (monthPrice != null) {
                  monthPrice.setText(month);
                }
                if (yearPrice != null) {
                  yearPrice.setText(year);
                }
              }
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            i.a.a_2.b(throwable);
          }
        });
    buyMonthButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        purchase(SubscriptionRepository.SubscriptionPeriod.MONTH);
      }
    });
    buyYearButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        purchase(SubscriptionRepository.SubscriptionPeriod.YEAR);
      }
    });
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getDialog().cancel();
      }
    });
    cancelLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getDialog().cancel();
      }
    });

    subscriptionPolicy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_uri)));
        startActivity(openUrlIntent);
      }
    });

    subscriptionsTerms.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_uri)));
        startActivity(openUrlIntent);
      }
    });

    return view;
  }

  /**
   * Runs the purchase flow for the chosen period and passes its result to the host callbacks. Any
   * result other than the two handled cases does nothing.
   */
  private void purchase(SubscriptionRepository.SubscriptionPeriod period) {
    purchaseManager
        .purchase(getActivity(), period)
        .b(Schedulers.c())
        .a(AndroidSchedulers.mainThread())
        .c(new Action1<PurchaseManager.PurchaseResult>() {
          @Override
          public void call(PurchaseManager.PurchaseResult purchaseResult) {
            switch (purchaseResult) {
              // A user cancel notifies the host but leaves the dialog open, so another plan can
              // still be picked.
              case USER_CANCELED:
                cancelCallback.call();
                break;
              case SUCCESS:
                successCallback.call();
                // The dialog may already be gone when a late result arrives. Dismissing it also
                // triggers onDismiss, which releases the orientation lock.
                if (getDialog() != null) {
                  getDialog().dismiss();
                }
                break;
            }
          }
        });
  }

  public void setOnSuccessListener(Action0 callback) {
    successCallback = callback;
  }

  public void setOnCancelListener(Action0 callback) {
    cancelCallback = callback;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    getDialog().getWindow().getAttributes().windowAnimations = R.style.PurchaseDialogAnimation;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if (getActivity() != null) {
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
    cancelCallback.call();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // getActivity() can be null if the fragment is already detached when the dialog goes away.
    if (getActivity() != null) {
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
  }
}
