/*
 * updateWith sends an unregister request. It shows a loading dialog on the attached AudioListView,
 * then passes the caller's map through RecordModel to an UnregisterCallback for this presenter,
 * bound to the view's lifecycle.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.R;

import java.util.HashMap;

import unnamed.AudioListView;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.MapPresenter;
import unnamed.RecordModel;
import unnamed.RetrofitProvider;
import unnamed.UnregisterCallback;

public class UnregisterPresenter extends MapPresenter {
 public final Context context;
 public final RecordModel model  = new RecordModel();

 public UnregisterPresenter(Context context){
  this.context  = context;

 }

 @Override
 public final void updateWith(HashMap map) {
  // Without a view, no dialog is shown and no request is sent.
  if (getView() == null)return;
  ((AudioListView) getView()).showLoadingDialog(this.context.getString(R.string.dialog_title_nor_loading));
  LifecycleTransformer l = ((AudioListView) getView()).bindLifecycle();
  UnregisterCallback deleteAuditionAudioCallback = new UnregisterCallback(this);
  model.subscribeNoDialog(context,RetrofitProvider.getServiceA().unregister(map),deleteAuditionAudioCallback, l);
 }

}
