/*
 * Runs one of ten unrelated background jobs, chosen by the integer kind, with the three Object
 * fields holding that job's inputs cast to the types its branch expects. Kinds 0 to 2 add view
 * signals to impression and click URIs or build ad signals, kind 3 dispatches an event, and kinds
 * 4 to 7 call the billing service for product details in chunks of 20, owned purchases page by
 * page, a per-sku query and an acknowledgement. Kind 8 forwards to a consent object, and any other
 * kind prunes and then returns stored trigger URIs. The billing branches read the service under
 * the connection's lock and report service failures as results instead of throwing.
 */
package app.task;

import app.ads.AdRequestInfo;
import app.ads.FlagStore;
import app.callbacks.CallbackDispatcher;
import audio.processor.Messages;

import billing.AcknowledgeListener;
import billing.AcknowledgeRequest;
import billing.BillingConnection;
import billing.BillingOutcome;
import billing.BillingResults;
import billing.ErrorDetails;
import billing.Product;
import billing.ProductInfo;
import billing.ProductInfoListener;
import billing.PurchaseCheck;
import billing.PurchasesListener;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;
import android.view.View;

import checks.Require;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.Df;
import com.google.android.gms.internal.ads.K6_2;
import com.google.android.gms.internal.ads.N6_2;
import com.google.android.gms.internal.ads.O9;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.play_billing.A_2;
import com.google.android.gms.internal.play_billing.D_2;
import com.google.android.gms.internal.play_billing.U_2;
import com.google.android.gms.internal.play_billing.q0_2;

import events.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import logging.AdLog;

import org.json.JSONException;
import org.json.JSONObject;

import measurement.AppIdTag;
import measurement.AppRequest;
import measurement.FeatureFlags;
import measurement.MeasurementConfig;
import measurement.MeasurementHub;
import measurement.MeasurementLog;
import measurement.MeasurementService;
import measurement.PurchasesResult;
import measurement.Storage;
import measurement.TriggerUri;

import outcomes.OutcomeBuilder;

import query.ProductQuery;

import results.ResultTriple;

import wrapper.Handle;
import wrapper.Handles;

public final class TaskCallable
  implements Callable
{

  /**
   * Selects the switch branch in call(); target, payload and extra mean something different for
   * each kind, so a caller must pair the kind with the argument types that branch casts to.
   */
  public final int kind;
  public final Object target;
  public final Object payload;
  public final Object extra;

  public TaskCallable(Object target, Object payload, Object extra, int kind)
  {
    // Stores the arguments in the order given; see the other constructor for the rotated order.
    this.kind = kind;
    this.target = target;
    this.payload = payload;
    this.extra = extra;
  }

  // the boolean only selects this argument order: (extra, target, payload)
  public TaskCallable(Object target, Object payload, Object extra, int kind, boolean usePayloadAsTarget)
  {
    this.kind = kind;

    // Example: new TaskCallable(a, b, c, 5, true) yields target b, payload c and extra a, whatever
    // the boolean's value.
    this.target = payload;
    this.payload = extra;
    this.extra = target;
  }

  @Override
  public final Object call() throws Exception
  {
    // Each case reads the fields afresh and returns its own result type; the default branch also
    // handles every kind above 8 and any negative kind.
    switch(this.kind) {
      case 0: {
        // Here target is the signal generator, payload the list of impression URIs and extra a
        // handle that unwraps to the View.
        SignalGenerator generator = (SignalGenerator)target;
        String signal = "";
        K6_2 signalSource = generator.signals.b;
        // With no signal source, signal stays empty and the next line throws, so URLs are never
        // returned without the signal.
        if (signalSource != null) signal = signalSource.i(generator.context, (View) Handles.unwrap((Handle)this.extra), null);
        if (TextUtils.isEmpty(signal)) throw new Exception("Failed to get view signals.");
        ArrayList<Uri> uris = new ArrayList(); 
        // Every URI is kept: one that fails the host and path test goes into the result unchanged
        // after a warning, and one that passes gets an "ms" parameter carrying the signal.
        for(Uri uri: (ArrayList<Uri>) payload){
          if (!SignalGenerator.isGoogleUrl(uri, generator.allowedHosts, generator.allowedPaths)) {
            AdLog.warn("Not a Google URL: " + uri);
            uris.add(uri);
            continue;
          } 
          uris.add(SignalGenerator.withParameter(uri, "ms", signal));
        }
        // Because each input URI is added, the result is empty only when the payload list was
        // empty.
        if (uris.isEmpty()) throw new Exception("Empty impression URLs result.");
        return uris;
      }
      case 1: {
        Uri click= (Uri) this.payload;

        SignalGenerator generator = (SignalGenerator)target;

        try {
            // The click handler is used only when the flag is on and a handler exists; otherwise
            // the generator's signals object appends the signal.
            if (((Boolean)FlagStore.instance.flags.a(O9.kd)).booleanValue() && generator.clickHandler != null) {
                click = generator.clickHandler.a(click, generator.context, (View) Handles.unwrap((Handle)this.extra), null);
            } else {
                click = generator.signals.b(click, generator.context, (View) Handles.unwrap((Handle)this.extra), null);
            }
        } catch (N6_2 e) {
            // The error is logged and swallowed, leaving click as the original URI, so the check
            // below decides the outcome.
            AdLog.error("", e);
        }

        // Success is judged only by the presence of an "ms" query parameter, so an input URI that
        // already carried one is returned even if appending failed.
        if (click.getQueryParameter("ms")!= null) {
          return click;
        } else {
            throw new Exception("Failed to append spam signals to click url.");
        }
      }

      case 2: {
        SignalGenerator generator = (SignalGenerator)target;
        Context context = generator.context;
        // The payload's fields, the generator's context and the Bundle in extra are all passed to
        // generateSignals.
        Df adInfo = (Df) payload;
        String k = adInfo.X;
        AdRequestInfo config = adInfo.g0;
        return generator.generateSignals(context, k, adInfo.Y, adInfo.Z, config, (Bundle) this.extra); //returning data related to the ad
      }

      case 3:
        // Returns TRUE once dispatch returns; an exception thrown by dispatch propagates out of
        // call.
        CallbackDispatcher.dispatch(((DispatchSource) this.target).target, (Event) this.payload, (DispatchListener) this.extra);
        return Boolean.TRUE;

      case 4: {
        // queryProductDetailsAsync(...)
        BillingConnection connection = (BillingConnection) this.target;
        // Here target is the connection, payload the query and extra the listener that receives
        // the outcome.
        ProductQuery query = (ProductQuery) this.payload;

        ArrayList productDetailsList = new ArrayList();
        // The first product's type is sent with every chunk.
        String productType = ((Product) ((D_2) query.products).get(0)).type;
        D_2 products = (D_2) query.products;
        int size= products.size();
        // Stays null until a failure is recorded; each break below leaves it set, and the success
        // triple is built after the loop only when it is still null.
        ResultTriple errorAndDetails =null;

        // products are queried in chunks of 20
        chunks:
        for(int objectStartIndex = 0 ; objectStartIndex < size ; objectStartIndex += 20) {
          // Example: 45 products give chunks [0,20), [20,40) and [40,45), the last end clamped to
          // the list size.
          int objectEndIndex = objectStartIndex + 20;
          if(objectEndIndex > size) {
            objectEndIndex = size;
          }

          ArrayList productIds = new ArrayList();

          ArrayList<Product> prodDetailObjects = new ArrayList<>(products.subList(objectStartIndex, objectEndIndex));
          for (int i = 0 ; i < prodDetailObjects.size() ; i++) {
            productIds.add(prodDetailObjects.get(i).id);
          }
          Bundle bundle = new Bundle();
          bundle.putStringArrayList("ITEM_ID_LIST", productIds);
          bundle.putString("playBillingLibraryVersion", connection.libraryVersion);

          Bundle skuDetails;
          try {

            com.google.android.gms.internal.play_billing.d_2 service;
            // The service is read under the lock and then used outside it; a null service ends the
            // whole query as disconnected with reason 119.
            synchronized (connection.lock) {
              service = connection.service;
            }
            if (service == null) {
              errorAndDetails = connection.productDetailsFailure(BillingResults.SERVICE_DISCONNECTED, 119, "Service has been reset to null.", null);
              break;
            }

            // Request version 17, raised to 20 when the connection supports extended details.
            int apiVersion = 17;

            if (connection.extendedDetailsSupported) {
              apiVersion = 20;
            }

            String packageName = connection.context.getPackageName();
            if (connection.newApiSupported) {
              connection.options.getClass();
            }
            String libVersion = connection.libraryVersion;
            connection.ensureReady();
            connection.ensureReady();
            connection.ensureReady();

            connection.ensureReady();
            long instanceId = connection.instanceId;
            Bundle extraParams = new Bundle();
            q0_2.b(extraParams, libVersion, instanceId);
            extraParams.putBoolean("enablePendingPurchases", true);
            extraParams.putString("SKU_DETAILS_RESPONSE_FORMAT", "PRODUCT_DETAILS");

            List skuOfferIdTokenList = new ArrayList();

            List<String> skuSerializedDocidList = new ArrayList();

            boolean containsOfferToken = false;

            int size2 = prodDetailObjects.size();

            for (int index = 0; index < size2; ++index) {
              Product productObj = (Product) prodDetailObjects.get(index);

              String offerToken = null;

              skuOfferIdTokenList.add(offerToken);

              containsOfferToken |= !TextUtils.isEmpty(offerToken);
              // A "first_party" product throws here; the generic catch below turns it into an
              // ERROR outcome with reason 43 for the whole query.
              if (productObj.type.equals("first_party")) {
                throw new NullPointerException("Serialized DocId is required for constructing ExtraParams to query ProductDetails for all first party products.");
              }
            }

            if (containsOfferToken) {
              extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", (ArrayList) skuOfferIdTokenList);
            }

            if (!skuSerializedDocidList.isEmpty()) {
              extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", (ArrayList) skuSerializedDocidList);
            }

            // One remote call per chunk, carrying that chunk's ids in bundle and the flags in
            // extraParams.
            skuDetails = ((com.google.android.gms.internal.play_billing.b_2)service)
                    .Z3(apiVersion, packageName, productType, bundle, extraParams);

          }catch (DeadObjectException e) {
            // A dead remote object is reported as disconnected, any other exception as ERROR, both
            // with reason 43; break stops all remaining chunks, and this failure triple replaces
            // the success triple, so details gathered from earlier chunks are not delivered
            // through it.
            errorAndDetails = connection.productDetailsFailure(BillingResults.SERVICE_DISCONNECTED, 43, "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
            break;
          } catch (Exception e) {
            errorAndDetails = connection.productDetailsFailure(BillingResults.ERROR, 43, "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
            break;
          }

          if (skuDetails == null) {
            // A null bundle is treated as an empty response with reason 44.
            errorAndDetails = connection.productDetailsFailure(BillingResults.EMPTY_RESPONSE, 44, "queryProductDetailsAsync got empty product details response.", null);
            break;
          }

          // Without "DETAILS_LIST", a non-zero code read from the bundle is passed through with
          // reason 23; a zero code becomes code 6 with reason 45, since the bundle claimed success
          // yet held no list.
          if (!skuDetails.containsKey("DETAILS_LIST")) {
            int responseCode = q0_2.a("BillingClient", skuDetails);

            String debugMessage = q0_2.d("BillingClient", skuDetails);
            if (responseCode != 0) {
              errorAndDetails = connection.productDetailsFailure(BillingResults.of(responseCode, debugMessage)
                      , 23
                      , Messages.withCode(responseCode, "getSkuDetails() failed for queryProductDetailsAsync. Response code: ")
                      , null);
            } else {
              errorAndDetails = connection.productDetailsFailure(BillingResults.of(6, debugMessage)
                      , 45
                      , "getSkuDetails() returned a bundle with neither an error nor a product detail list for queryProductDetailsAsync.", null);
            }
            break;
          }

          ArrayList<String> productsJSONList = skuDetails.getStringArrayList("DETAILS_LIST");
          if (productsJSONList == null ) {
            errorAndDetails = connection.productDetailsFailure(BillingResults.EMPTY_RESPONSE, 46, "queryProductDetailsAsync got null response list", null);
            break;
          }

          //For loop for the number of prod details

          for (int i = 0; i < productsJSONList.size(); ++i) {
            String skuDetailsJson = (String) productsJSONList.get(i);
            ProductInfo productDetails;

            try {
              // One undecodable entry aborts the whole query: the labelled break leaves the chunk
              // loop, not only this inner loop.
              productDetails = new ProductInfo(skuDetailsJson);
            } catch (JSONException e) {
               errorAndDetails = connection.productDetailsFailure(BillingResults.of(6, "Error trying to decode SkuDetails.")
                              , 47
                              , "Got a JSON exception trying to decode ProductDetails. \n Exception: "
                              , e);
              break chunks;
            }

            q0_2.e("BillingClient", "Got product details: ".concat(productDetails.toString()));
            productDetailsList.add(productDetails);
          }

        }

        // no failure was recorded: every chunk was read
        if (errorAndDetails == null) {
          // Success carries code 0, an empty message and every detail gathered across all chunks.
          errorAndDetails = new ResultTriple(0, "", productDetailsList);
        }

        // The outcome is rebuilt from the triple's code and message, so the listener is called
        // once with either the failure or the full list on each path that leaves the loop.
        BillingOutcome querySkuDetailsResult = BillingResults.of(errorAndDetails.code, (String)errorAndDetails.message);

        ArrayList skuDetailsList = (ArrayList)errorAndDetails.items;
        ((ProductInfoListener)this.extra).onProductInfo(querySkuDetailsResult, skuDetailsList);

        return null;
      }

      case 5: {
        // Here extra is the connection, target the item type and payload the purchases listener.
        BillingConnection connection = (BillingConnection) this.extra;

        String itemType = (String)this.target;

        q0_2.e("BillingClient", "Querying owned items, item type: ".concat(String.valueOf(itemType)));
        ArrayList purchaseList = new ArrayList();
        // This setting decides both whether extraParams carries the pending-purchases flag and
        // which remote call is made below.
        boolean v = connection.pendingPurchasesEnabled;

        connection.options.getClass();

        connection.options.getClass();

        Long instanceId = connection.instanceId;
        String libVersion = connection.libraryVersion;

        Bundle extraParams = new Bundle();
        q0_2.b(extraParams, libVersion, instanceId);

        if (v) {
          extraParams.putBoolean("enablePendingPurchases", true);
        }

        // Null asks for the first page; each page's continuation token is sent with the next
        // request.
        String nextPageToken = null;

        PurchasesResult listPurchaseResult;

        pages:
        while (true) {
          Bundle ownedItems;

          try {
            com.google.android.gms.internal.play_billing.d_2 service;
            synchronized(connection.lock) {
              service = connection.service;
            }

            if (service == null) {
              listPurchaseResult = connection.purchasesFailure(BillingResults.SERVICE_DISCONNECTED, 119, "Service has been reset to null", null);
              break;
            } else {
              // With pending purchases the call uses version 19 or 9 and sends extraParams;
              // otherwise Y3 is skipped and H3 is called without extra params.
              if (connection.pendingPurchasesEnabled) {
                int apiVersion;
                if (connection.newApiSupported) {
                  apiVersion = 19;
                } else {
                  apiVersion = 9;
                }

                String packageName = connection.context.getPackageName();
                ownedItems = ((com.google.android.gms.internal.play_billing.b_2) service).Y3(apiVersion, packageName, itemType, nextPageToken, extraParams);
              } else {
                String packageName = connection.context.getPackageName();
                ownedItems = ((com.google.android.gms.internal.play_billing.b_2) service).H3(packageName, itemType, nextPageToken);
              }
            }

          } catch (DeadObjectException e) {
            listPurchaseResult = connection.purchasesFailure(BillingResults.SERVICE_DISCONNECTED, 52, "Got exception trying to get purchases try to reconnect", e);
            break;
          } catch (Exception e) {
            listPurchaseResult = connection.purchasesFailure(BillingResults.ERROR, 52, "Got exception trying to get purchases try to reconnect", e);
            break;
          }

          BillingOutcome errorResult = BillingResults.ERROR;
          PurchaseCheck check;
          // Each check pairs a reason with an outcome: 54 for a null bundle, 23 for a non-zero
          // code, 55 for missing keys and 56 to 58 for null item, data or signature lists; only a
          // bundle passing all of these gets OK.
          if (ownedItems == null) {
            q0_2.f("BillingClient", "getPurchase() got null owned items list");
            check = new PurchaseCheck(54, 8, errorResult);
          } else {
            int responseCode = q0_2.a("BillingClient", ownedItems);
            String debugMessage = q0_2.d("BillingClient", ownedItems);
            OutcomeBuilder builder = BillingOutcome.builder();
            builder.code = responseCode;
            builder.message = debugMessage;
            BillingOutcome outcome = builder.build();
            if (responseCode != 0) {
              StringBuilder message = new StringBuilder();
              message.append("getPurchase() failed. Response code: ");
              message.append(responseCode);
              q0_2.f("BillingClient", message.toString());
              check = new PurchaseCheck(23, 8, outcome);
            } else {
              if (!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST") || !ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST") || !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                q0_2.f("BillingClient", "Bundle returned from getPurchase() doesn't contain required fields.");
                check = new PurchaseCheck(55, 8, errorResult);
              } else {
                ArrayList itemList = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList dataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                if (itemList == null) {
                  q0_2.f("BillingClient", "Bundle returned from getPurchase() contains null SKUs list.");
                  check = new PurchaseCheck(56, 8, errorResult);
                } else if (dataList == null) {
                  q0_2.f("BillingClient", "Bundle returned from getPurchase() contains null purchases list.");
                  check = new PurchaseCheck(57, 8, errorResult);
                } else if (signatureList == null) {
                  q0_2.f("BillingClient", "Bundle returned from getPurchase() contains null signatures list.");
                  check = new PurchaseCheck(58, 8, errorResult);
                } else {
                  check = new PurchaseCheck(1, 8, BillingResults.OK);
                }
              }
            }
          }

          BillingOutcome checkResult = (BillingOutcome) check.result;
          // Any non-OK check ends paging, reporting the check's outcome and reason instead of the
          // purchases collected so far.
          if (checkResult != BillingResults.OK) {
            listPurchaseResult = connection.purchasesFailure(checkResult, check.reason, "Purchase bundle invalid", null);
            break;
          }

          ArrayList cur_skuList = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
          ArrayList purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
          ArrayList dataSignatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

          boolean valid= false;

          //For owned purchases push all
          for (int i=0; i<purchaseDataList.size(); i++){
            String purchaseData = (String)purchaseDataList.get(i);
            String signature = (String)dataSignatureList.get(i);

            String sku = (String)cur_skuList.get(i);
            q0_2.e("BillingClient", "Sku is owned: ".concat(String.valueOf(sku)));
            Purchase purchase;
            try {
              // A purchase that fails to decode aborts every remaining page with reason 51.
              purchase = new Purchase(purchaseData, signature);
            } catch (JSONException exception) {
              listPurchaseResult = connection.purchasesFailure(BillingResults.ERROR, 51, "Got an exception trying to decode the purchase!", exception);
              break pages;
            }

            // A purchase with an empty token is still kept; the flag only causes one log entry
            // after the page, however many such purchases it held.
            if (TextUtils.isEmpty(purchase.b())) {
              q0_2.f("BillingClient", "BUG: empty/null token!");
              valid= true;

            }
            purchaseList.add(purchase);
          }

          if (valid) {
            connection.logResult(26, 9, BillingResults.ERROR);
          }

          // Purchases from all pages accumulate in purchaseList. Example: pages of 3 and 2
          // purchases, the first with a token and the second without, deliver 5 purchases.
          nextPageToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
          StringBuilder tokenMessage = new StringBuilder();
          tokenMessage.append("Continuation token: ");
          tokenMessage.append(nextPageToken);
          q0_2.e("BillingClient", tokenMessage.toString());
          if (!TextUtils.isEmpty(nextPageToken)) {
            continue;
          }

          // Reached only when the last page had no continuation token.
          listPurchaseResult = new PurchasesResult(BillingResults.OK, 28, purchaseList);
          break;
        }

        ArrayList purchaseList2 = (ArrayList) listPurchaseResult.purchases;
        // Failure results may carry no list; the listener then gets U_2.h0 rather than null.
        if (purchaseList2 != null) {
          ((PurchasesListener) payload).onPurchases(((BillingOutcome)listPurchaseResult.result), purchaseList2);
        } else {
          A_2 listHelper = D_2.Y;
          ((PurchasesListener) payload).onPurchases(((BillingOutcome)listPurchaseResult.result), U_2.h0);
        }
        return null;
      }

      case 6: {
        // Here target is the connection, payload the item type and extra the sku; the resulting
        // bundle is returned directly rather than passed to a listener.
        BillingConnection connection = (BillingConnection) this.target;
        String type = (String) this.payload;

        String sku = (String)this.extra;

        BaseBundle result;
        try {
          com.google.android.gms.internal.play_billing.d_2 service;
          synchronized(connection.lock) {
            service = connection.service;
          }

          if (service == null) {
            // A null service yields the bundle that q0_2.h builds from the disconnected outcome
            // and reason 119.
            result = q0_2.h(BillingResults.SERVICE_DISCONNECTED, 119);
          } else {
            String packageName = connection.context.getPackageName();
            result = ((com.google.android.gms.internal.play_billing.b_2) service).k3(packageName, type, sku);
          }

        } catch (DeadObjectException exception) {
          // Exceptions become a bundle with reason 5 plus, when ErrorDetails gives text, an
          // "ADDITIONAL_LOG_DETAILS" entry, so service failures return a bundle instead of
          // throwing.
          BillingOutcome billingResult = BillingResults.SERVICE_DISCONNECTED;
          String debugMessage = ErrorDetails.describe(exception);
          result = q0_2.h(billingResult, 5);
          if (debugMessage != null) {
            result.putString("ADDITIONAL_LOG_DETAILS", debugMessage);
          }

        } catch (Exception exception) {
          BillingOutcome billingResult = BillingResults.ERROR;
          String debugMessage = ErrorDetails.describe(exception);
          result = q0_2.h(billingResult, 5);
          if (debugMessage != null) {
            result.putString("ADDITIONAL_LOG_DETAILS", debugMessage);
          }
        }

        return result;
      }

      case 7: {
        BillingConnection connection = (BillingConnection) this.target;

        // Payload is the listener and extra the request whose token is acknowledged.
        AcknowledgeListener ack= (AcknowledgeListener) payload;
        AcknowledgeRequest param= (AcknowledgeRequest) this.extra;

        Bundle bundle;
        try {
          com.google.android.gms.internal.play_billing.d_2 service;
          synchronized(connection.lock) {
            service = connection.service;
          }

          if (service == null) {
            // A null service and both exception paths each hand the listener to
            // reportAcknowledgeFailure and return, so onAcknowledged below is reached only after
            // the remote call returned.
            connection.reportAcknowledgeFailure(ack, BillingResults.SERVICE_DISCONNECTED, 119, (Throwable)null);
            return null;
          }

          String packageName = connection.context.getPackageName();
          String token= param.token;
          String libVersion= connection.libraryVersion;
          Long instanceId = connection.instanceId;
          Bundle extraParams = new Bundle();
          q0_2.b(extraParams, libVersion, instanceId);
          bundle= ((com.google.android.gms.internal.play_billing.b_2) service).R2(packageName, extraParams, token);

        } catch (DeadObjectException exception) {
          connection.reportAcknowledgeFailure(ack, BillingResults.SERVICE_DISCONNECTED, 28, exception);
          return null;
        } catch (Exception exception) {
          connection.reportAcknowledgeFailure(ack, BillingResults.ERROR, 28, exception);
          return null;
        }

        // The code and message are read from the returned bundle and passed on as they are,
        // including non-zero codes.
        BillingOutcome ackResult = BillingResults.of(q0_2.a("BillingClient", bundle), q0_2.d("BillingClient", bundle));
        ack.onAcknowledged(ackResult);

        return null;

      }

      case 8: {
        // Returns whatever the target's b gives for the payload string and these settings.
        JSONObject settings = (JSONObject) this.extra;
        return ((com.google.android.gms.internal.consent_sdk.E_2)this.target).b((String) this.payload,settings);
      }

      default: {
        // Here target is the app request, extra the measurement service and payload an optional
        // Bundle of URIs to prune.
        AppRequest sessionId = (AppRequest) this.target;
        MeasurementService service = (MeasurementService)this.extra;

        // The hub is initialised and the worker thread checked before any storage access.
        service.hub.ensureInitialized();
        MeasurementHub hub = service.hub;
        hub.scheduler().checkOnWorkerThread();
        a4_2.a();

        MeasurementConfig config = hub.config();

        // Trigger URIs are handled only when the feature is enabled for this app and the app id is
        // non-null; otherwise an empty list is returned at the end.
        if (config.isEnabled(sessionId.appId, FeatureFlags.TRIGGER_URIS) && sessionId.appId != null) {
          String appId = sessionId.appId;

          // prune the trigger URIs already reported, if the caller passed them
          if (payload != null) {
            Bundle extras = (Bundle) payload;
            int[] uriSources = extras.getIntArray("uriSources");
            long[] uriTimestamps = extras.getLongArray("uriTimestamps");
            if (uriSources != null) {

              // The two arrays must pair up one to one; a length mismatch logs an error and skips
              // pruning, but the stored URIs are still read below.
              if (uriTimestamps != null && uriTimestamps.length == uriSources.length) {
                for (int i = 0; i < uriSources.length; ++i) {

                  int source = uriSources[i];
                  long timestamp = uriTimestamps[i];
                  Storage storage = hub.storage;
                  MeasurementHub.requireInitialized(storage);

                  String[] whereArgs = new String[]{appId, String.valueOf(source), String.valueOf(timestamp)};

                  Require.notEmpty(appId);
                  storage.checkOnWorkerThread();
                  storage.checkInitialized();

                  try {
                    SQLiteDatabase database = storage.database();

                    // Deletes this app's rows with the given source at or before the timestamp.
                    // Example: source 1 with timestamp 5000 removes source-1 rows stamped 4000 and
                    // 5000 but keeps 6000 and every other source.
                    int prunedRowsDeleted = database.delete("trigger_uris", "app_id=? and source=? and timestamp_millis<=?", whereArgs);
                    storage.log().verbose.logArgs("Pruned " + prunedRowsDeleted + " trigger URIs. appId, source, timestamp", appId, source, timestamp);
                  } catch (SQLiteException sQLiteException) {
                    MeasurementLog log = storage.log();
                    AppIdTag tag = MeasurementLog.tagAppId(appId);
                    // A failed delete is logged and the loop goes on with the next pair.
                    log.error.logError(tag, sQLiteException, "Error pruning trigger URIs. appId");
                  }
                }
              } else {
                hub.log().error.log("Uri sources and timestamps do not match");
              }
            }
          }

          Storage storage = hub.storage;
          MeasurementHub.requireInitialized(storage);

          Require.notEmpty(appId);
          storage.checkOnWorkerThread();
          storage.checkInitialized();

          ArrayList triggerUris = new ArrayList();

          Cursor cursor = null;

          try {
            // Rows are ordered by rowid, so URIs come back in the order they were stored.
            cursor = storage.database().query("trigger_uris", new String[]{"trigger_uri", "timestamp_millis", "source"}, "app_id=?", new String[]{appId}, (String)null, (String)null, "rowid", null);

            if (cursor.moveToFirst()) {
              do {
                String string = cursor.getString(0);
                // A null URI column becomes an empty string, so every TriggerUri holds a non-null
                // string.
                if (string == null) {
                  string = "";
                }

                long timestampMillis = cursor.getLong(1);
                int source = cursor.getInt(2);
                triggerUris.add(new TriggerUri(source, timestampMillis, string));
              } while (cursor.moveToNext());
            }

            return triggerUris;

          } catch (SQLiteException sQLiteException) {
            storage.log().error.logError(MeasurementLog.tagAppId(appId), sQLiteException, "Error querying trigger uris. appId");
            // A query error is logged and yields an empty list instead of an exception.
            return Collections.emptyList();

          } finally {
            // Runs on both the return and the error path, so the cursor is closed whenever the
            // query opened one.
            if (cursor != null) {
              cursor.close();
            }
          }
        }

        return new ArrayList();
      }
    }
  }




}
