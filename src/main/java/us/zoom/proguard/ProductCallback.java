package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/** The store's details of the subscription products asked for (or why there are none). */
public interface ProductCallback {
    void onProductsLoaded(@NonNull List<ProductDetails> products);

    void onError(@NonNull String message);
}
