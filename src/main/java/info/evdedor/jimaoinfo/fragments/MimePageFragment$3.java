package info.evdedor.jimaoinfo.fragments;

import android.os.Handler;
import android.os.Message;

import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.LoginUser;
import info.evdedor.sdk.results.SingleResult;

/**
 * Receives loadUserInfo results on the thread that created it. A what of -1 means the load threw
 * and obj is unset. Otherwise obj is a SingleResult<LoginUser>.
 */
class MimePageFragment$3 extends Handler {
    final MimePageFragment fragment;

    MimePageFragment$3(MimePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == -1) {
            ToastUtils.showToast(this.fragment.getActivity(), 2131165601);
            return;
        }
        SingleResult<LoginUser> result = (SingleResult) message.obj;
        if (!result.isSuccess()) {
            UIHelper.showToast(this.fragment.getActivity(), result.getMessage());
            return;
        }
        try {
            LoginUser loginUser = (LoginUser) result.getData();
            MimePageFragment.access$3100(this.fragment, loginUser);
        } catch (Exception e) {
            ToastUtils.showToast(this.fragment.getActivity(), 2131165601);
        }
    }
}
