package cz.talsator.massdkandroid.core;

import cz.talsator.massdkandroid.billing.BillingHelper;
import cz.talsator.massdkandroid.billing.Inventory;
import cz.talsator.massdkandroid.billing.PurchaseListener;
import cz.talsator.massdkandroid.exception.ErrorInfo;

/**
 * Callback bound to one repository, key, request and error holder. Each result is passed with all
 * of them to BillingManager.processPurchasedItem.
 */
final class ResultForwarder implements BillingHelper.QueryInventoryFinishedListener {

	private final BillingManager repository;
	private final String key;
	private final PurchaseListener request;
	private final ErrorInfo callback;

	ResultForwarder(BillingManager repository, String key, PurchaseListener request, ErrorInfo callback) {

		this.repository = repository;
		this.key = key;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void onQueryInventoryFinished(ErrorInfo error, Inventory result) {
		repository.processPurchasedItem(key, request, callback, error, result);
	}
}
