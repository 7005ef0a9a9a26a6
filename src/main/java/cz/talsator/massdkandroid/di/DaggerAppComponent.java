package cz.talsator.massdkandroid.di;

import android.content.Context;

import b.x;

import com.e.a.t;

import cz.talsator.massdkandroid.about.AboutActivity;
import cz.talsator.massdkandroid.about.AboutActivity_MembersInjector;
import cz.talsator.massdkandroid.about.AboutPresenter;
import cz.talsator.massdkandroid.about.AboutPresenter_Factory;
import cz.talsator.massdkandroid.account.AccountActivity;
import cz.talsator.massdkandroid.account.AccountActivityMembersInjector;
import cz.talsator.massdkandroid.account.AccountPresenter;
import cz.talsator.massdkandroid.account.AccountPresenterFactory;
import cz.talsator.massdkandroid.account.UpdateAccountActivity;
import cz.talsator.massdkandroid.account.UpdateAccountActivityMembersInjector;
import cz.talsator.massdkandroid.account.UpdateAccountPresenter;
import cz.talsator.massdkandroid.account.UpdateAccountPresenterFactory;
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

import network.adapter.n;

/**
 * Wires the AppModule providers into five injectors and four getters. All wiring happens once, in
 * initialize; the getters and inject methods only read the fields it sets.
 */
public final class DaggerAppComponent implements AppComponent {
	private javax.a.a_2<ServiceRepository> repositoryProvider;
	private javax.a.a_2<SessionPreferences> sessionProvider;
	private javax.a.a_2<Context> contextProvider;
	private javax.a.a_2<RatePresenter> ratePresenterProvider;
	private javax.a.a_2<com.google.a.e_2> gsonProvider;
	private javax.a.a_2<DrawerMenuPresenter> drawerPresenterProvider;
	private javax.a.a_2<x> okHttpClientProvider;
	private javax.a.a_2<n> retrofitProvider;
	private javax.a.a_2<BillingManager> apiServiceProvider;
	private javax.a.a_2<t> picassoProvider;
	private javax.a.a_2<AboutPresenter> aboutPresenterProvider;
	private javax.a.a_2<AccountPresenter> accountPresenterProvider;
	private javax.a.a_2<UpdateAccountPresenter> updateAccountPresenterProvider;
	private a.a_2<RateDialog> rateDialogInjector;
	private a.a_2<DrawerMenu> drawerMenuInjector;
	private a.a_2<AboutActivity> aboutActivityInjector;
	private a.a_2<AccountActivity> accountActivityInjector;
	private a.a_2<UpdateAccountActivity> updateAccountActivityInjector;

	/**
	 * builder.module must be assigned before this runs, because every module-backed factory is
	 * created from it here. The assert is checked only when assertions are enabled.
	 */
	private DaggerAppComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	/**
	 * The byte parameter only selects this overload; its value is ignored.
	 */
	public DaggerAppComponent(Builder builder, byte unused) {
		this(builder);
	}

	public static Builder builder() {
		return new Builder((byte) 0);
	}

	/**
	 * Order matters: each field is read as an argument when a later factory is created, so a
	 * provider must be assigned above its first use or that factory captures null. The chain runs
	 * context and gson, then session, then client, Retrofit, repository and the billing service.
	 */
	private void initialize(final Builder builder) {
		this.contextProvider = a.a.a_2.a(ContextFactory.create(builder.module));
		this.gsonProvider = a.a.a_2.a(GsonFactory.create(builder.module));
		this.sessionProvider = a.a.a_2.a(SessionFactory.create(builder.module, contextProvider, gsonProvider));
		this.ratePresenterProvider =
				RatePresenter_Factory.create(
						a.a.c_2.a(), contextProvider, sessionProvider);
		this.rateDialogInjector = RateDialog_MembersInjector.create(ratePresenterProvider);
		this.okHttpClientProvider = a.a.a_2.a(OkHttpClientFactory.create(builder.module, sessionProvider));
		// Retrofit takes its base URL from the AppModule.provideBaseUrl constant, not from the
		// module's baseUrl field.
		this.retrofitProvider =
				a.a.a_2.a(RetrofitFactory.create(builder.module, okHttpClientProvider, a.a.a_2.a(BaseUrlFactory.create())));
		this.repositoryProvider =
				a.a.a_2.a(RepositoryFactory.create(
						builder.module, contextProvider, retrofitProvider, gsonProvider, sessionProvider));
		this.drawerPresenterProvider =
				DrawerMenuPresenterFactory.create(a.a.c_2.a(), repositoryProvider, sessionProvider);
		this.drawerMenuInjector = DrawerMenuMembersInjector.create(drawerPresenterProvider);
		this.picassoProvider = a.a.a_2.a(PicassoFactory.create(builder.module, okHttpClientProvider, contextProvider));
		this.aboutPresenterProvider =
				AboutPresenter_Factory.create(
						a.a.c_2.a(), repositoryProvider, sessionProvider);
		this.aboutActivityInjector =
				AboutActivity_MembersInjector.create(picassoProvider, aboutPresenterProvider);
		// Unlike Retrofit, the billing service gets the baseUrl field that was passed to the
		// AppModule constructor.
		this.apiServiceProvider =
				a.a.a_2.a(ApiServiceFactory.create(
						builder.module, contextProvider,
						BaseUrlFieldFactory.create(builder.module), repositoryProvider, sessionProvider, gsonProvider));
		this.accountPresenterProvider =
				AccountPresenterFactory.create(a.a.c_2.a(), repositoryProvider, sessionProvider, apiServiceProvider);
		this.accountActivityInjector = AccountActivityMembersInjector.create(accountPresenterProvider);
		this.updateAccountPresenterProvider =
			UpdateAccountPresenterFactory.create(a.a.c_2.a(), repositoryProvider, sessionProvider);
		this.updateAccountActivityInjector = UpdateAccountActivityMembersInjector.create(updateAccountPresenterProvider);
	}

	@Override
	public t picasso() {
		return picassoProvider.a();
	}

	@Override
	public BillingManager apiService() {
		return apiServiceProvider.a();
	}

	@Override
	public ServiceRepository repository() {
		return repositoryProvider.a();
	}

	@Override
	public SessionPreferences session() {
		return sessionProvider.a();
	}

	@Override
	public void injectRateDialog(RateDialog rateDialog) {
		rateDialogInjector.a(rateDialog);
	}

	@Override
	public void injectDrawerMenu(DrawerMenu drawerMenu) {
		drawerMenuInjector.a(drawerMenu);
	}

	@Override
	public void injectAboutActivity(AboutActivity activity) {
		aboutActivityInjector.a(activity);
	}

	@Override
	public void injectAccountActivity(AccountActivity activity) {
		accountActivityInjector.a(activity);
	}

	@Override
	public void injectUpdateAccountActivity(UpdateAccountActivity activity) {
		updateAccountActivityInjector.a(activity);
	}

	/**
	 * module is public and left null by both constructors; the caller sets it before the builder
	 * reaches DaggerAppComponent.
	 */
	public static final class Builder {
		public AppModule module;

		private Builder() {}

		Builder(byte unused) {
			this();
		}
	}
}
