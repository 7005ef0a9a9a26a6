/*
 * Builds the whole object graph in its constructor and serves it through AppComponent. Context,
 * Gson, session, OkHttp client, Retrofit, repository, Picasso and BillingManager are wrapped in
 * DoubleCheck, so each is created on first use and then shared for the component's lifetime.
 * Presenter providers are not wrapped, so the component caches no presenter. The inject methods
 * and getters only delegate to fields set once in initialize.
 */
package cz.talsator.massdkandroid.di;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import cz.talsator.massdkandroid.about.AboutActivity;
import cz.talsator.massdkandroid.about.AboutActivity_MembersInjector;
import cz.talsator.massdkandroid.about.AboutPresenter;
import cz.talsator.massdkandroid.about.AboutPresenter_Factory;
import cz.talsator.massdkandroid.account.AccountActivity;
import cz.talsator.massdkandroid.account.AccountActivityMembersInjector;
import cz.talsator.massdkandroid.account.AccountPresenter;
import cz.talsator.massdkandroid.account.UpdateAccountPresenterFactory;
import cz.talsator.massdkandroid.account.LoginPresenterFactory;
import cz.talsator.massdkandroid.account.UpdateAccountActivity;
import cz.talsator.massdkandroid.account.UpdateAccountActivityMembersInjector;
import cz.talsator.massdkandroid.account.UpdateAccountPresenter;
import cz.talsator.massdkandroid.core.BillingManager;
import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;
import cz.talsator.massdkandroid.drawer.DrawerMenu;
import cz.talsator.massdkandroid.drawer.DrawerMenuMembersInjector;
import cz.talsator.massdkandroid.drawer.DrawerMenuPresenter;
import cz.talsator.massdkandroid.drawer.DrawerMenuPresenterFactory;
import cz.talsator.massdkandroid.rate.RateDialog;
import cz.talsator.massdkandroid.rate.RateDialog_MembersInjector;
import cz.talsator.massdkandroid.rate.RatePresenter;
import cz.talsator.massdkandroid.rate.RatePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
	private Provider<ServiceRepository> repositoryProvider;
	private Provider<SessionPreferences> sessionProvider;
	private Provider<Context> contextProvider;
	private Provider<RatePresenter> ratePresenterProvider;
	private Provider<Gson> gsonProvider;
	private Provider<DrawerMenuPresenter> drawerPresenterProvider;
	private Provider<OkHttpClient> okHttpClientProvider;
	private Provider<Retrofit> retrofitProvider;
	private Provider<BillingManager> apiServiceProvider;
	private Provider<Picasso> picassoProvider;
	private Provider<AboutPresenter> aboutPresenterProvider;
	private Provider<AccountPresenter> accountPresenterProvider;
	private Provider<UpdateAccountPresenter> updateAccountPresenterProvider;
	private MembersInjector<RateDialog> rateDialogInjector;
	private MembersInjector<DrawerMenu> drawerMenuInjector;
	private MembersInjector<AboutActivity> aboutActivityInjector;
	private MembersInjector<AccountActivity> accountActivityInjector;
	private MembersInjector<UpdateAccountActivity> updateAccountActivityInjector;

	/**
	 * With module left null, nothing fails here unless assertions are enabled. The failure appears
	 * later, at the first get() that reads the module, such as resolving the context.
	 */
	public DaggerAppComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Order matters: each create call receives the current value of the provider fields it names.
	 * A field read before its assignment would pass null and break on first use.
	 */
	private void initialize(final Builder builder) {
		// Comes first since session, repository, Picasso and BillingManager all take the context
		// provider.
		this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.module));
		this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.module));
		// The session comes before the OkHttp client because the client's AuthInterceptor is built
		// around it.
		this.sessionProvider = DoubleCheck.provider(SessionFactory.create(builder.module, contextProvider, gsonProvider));
		// Not memoized, so every get() goes back to RatePresenter_Factory; the same holds for the
		// other presenter providers below.
		this.ratePresenterProvider =
				RatePresenter_Factory.create(
						MembersInjectors.noOp(), contextProvider, sessionProvider);
		this.rateDialogInjector = RateDialog_MembersInjector.create(ratePresenterProvider);
		// One client feeds both Retrofit and Picasso, the latter through a derived copy with a
		// disk cache.
		this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.module, sessionProvider));
		// Retrofit's base URL is read from the system property through BaseUrlFactory, and the
		// DoubleCheck fixes the value at first use.
		this.retrofitProvider =
				DoubleCheck.provider(RetrofitFactory.create(builder.module, okHttpClientProvider, DoubleCheck.provider(BaseUrlFactory.create())));
		this.repositoryProvider =
				DoubleCheck.provider(RepositoryFactory.create(
						builder.module, contextProvider, retrofitProvider, gsonProvider, sessionProvider));
		this.drawerPresenterProvider =
				DrawerMenuPresenterFactory.create(MembersInjectors.noOp(), repositoryProvider, sessionProvider);
		this.drawerMenuInjector = DrawerMenuMembersInjector.create(drawerPresenterProvider);
		this.picassoProvider = DoubleCheck.provider(PicassoFactory.create(builder.module, okHttpClientProvider, contextProvider));
		this.aboutPresenterProvider =
				AboutPresenter_Factory.create(
						MembersInjectors.noOp(), repositoryProvider, sessionProvider);
		this.aboutActivityInjector =
				AboutActivity_MembersInjector.create(picassoProvider, aboutPresenterProvider);
		// BillingManager instead receives AppModule's baseUrl field through the unmemoized
		// BaseUrlFieldFactory. Since apiServiceProvider itself is memoized, the field is read only
		// once.
		this.apiServiceProvider =
				DoubleCheck.provider(ApiServiceFactory.create(
						builder.module, contextProvider,
						BaseUrlFieldFactory.create(builder.module), repositoryProvider, sessionProvider, gsonProvider));
		// Assigned after apiServiceProvider because it takes that provider as its fourth argument.
		this.accountPresenterProvider =
				LoginPresenterFactory.create(MembersInjectors.noOp(), repositoryProvider, sessionProvider, apiServiceProvider);
		this.accountActivityInjector = AccountActivityMembersInjector.create(accountPresenterProvider);
		this.updateAccountPresenterProvider =
			UpdateAccountPresenterFactory.create(MembersInjectors.noOp(), repositoryProvider, sessionProvider);
		this.updateAccountActivityInjector = UpdateAccountActivityMembersInjector.create(updateAccountPresenterProvider);
	}

	/**
	 * The getters return memoized instances, so repeated calls return the same object.
	 */
	@Override
	public Picasso imageLoader() {
		return picassoProvider.get();
	}

	@Override
	public BillingManager apiService() {
		return apiServiceProvider.get();
	}

	@Override
	public ServiceRepository repository() {
		return repositoryProvider.get();
	}

	@Override
	public SessionPreferences session() {
		return sessionProvider.get();
	}

	/**
	 * Each inject method hands the target to its members injector, which was built around the
	 * matching unmemoized presenter provider.
	 */
	@Override
	public void injectRateDialog(RateDialog rateDialog) {
		rateDialogInjector.injectMembers(rateDialog);
	}

	@Override
	public void injectDrawerMenu(DrawerMenu drawerMenu) {
		drawerMenuInjector.injectMembers(drawerMenu);
	}

	@Override
	public void injectAboutActivity(AboutActivity activity) {
		aboutActivityInjector.injectMembers(activity);
	}

	@Override
	public void injectAccountActivity(AccountActivity activity) {
		accountActivityInjector.injectMembers(activity);
	}

	@Override
	public void injectUpdateAccountActivity(UpdateAccountActivity activity) {
		updateAccountActivityInjector.injectMembers(activity);
	}

	/**
	 * module is public and left null by the constructor; the caller sets it before the builder
	 * reaches DaggerAppComponent.
	 */
	public static final class Builder {
		public AppModule module;

		private Builder() {}
	}
}
