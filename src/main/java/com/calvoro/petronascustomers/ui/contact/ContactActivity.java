package com.calvoro.petronascustomers.ui.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.base.BaseActivity;

/**
 * Contact screen: each tile starts the matching dial or e-mail intent.
 */
public class ContactActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.constraint_hotline)
    ConstraintLayout constraintLayout_hotline;

    @BindView(R.id.constraint_phone)
    ConstraintLayout constraintLayout_telephone;

    @BindView(R.id.constraint_sms)
    ConstraintLayout constraintLayout_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        actionBar.setTitle(R.string.contact_us);
        ButterKnife.bind(this);

        constraintLayout_hotline.setOnClickListener(this);
        constraintLayout_telephone.setOnClickListener(this);
        constraintLayout_email.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        if (view == constraintLayout_hotline) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.contact_hotline)));
        } else if (view == constraintLayout_telephone) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.contact_phone)));
        } else if (view == constraintLayout_email) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)));
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
