package app.di

import org.koin.dsl.module

/**
 * The three modules KoinStartup loads. Every definition in app/di is registered here once:
 * presenters as factories, shared state and clients as singles. One line per definition; each area
 * adds its lines under its own heading. A definition goes in once only: Koin refuses a second
 * registration of the same type in one module, and App.onCreate then fails.
 */
object AppModules {

    // Android services, storage, network clients and state shared across screens.
    val coreModule = module {
        single(definition = AlarmManagerFactory)
        single(definition = WifiManagerFactory)
        single(definition = SharedPreferencesDefinition())
        single(definition = JsonConfigDefinition())
        single(definition = RetrofitSingleton)
        single(definition = EmptyComponentSingleton)
        single(definition = SimpleStateDefinition())
        single(definition = DatabaseModuleFactory)
        single(definition = RemoteConfigFactory)
        single(definition = ContextModuleFactory)
        single(definition = AppStorageSingleton)
        single(definition = ContextRepoDefinition())
        // common
        // home
        // files
        // downloads
        single(definition = FetchDefinition)
        // player
        single(definition = ExoPlayerDefinition())
        // main screen, browser, downloads
        single(definition = OkHttpClientSingleton)
        single(definition = ServiceProxySingleton)                // SaveFromApi
        single(definition = DownloadQueueDatabaseFactory)         // Database
        single(definition = DatabaseFactory)                      // DatabaseHolder
        single(definition = FileSourceFactory)                    // DownloadGateway
        single(definition = FileRepositoryFactory)                // DownloadsManager (starts the pipelines)
        // subscription
        single(definition = FirebaseFirestoreFactory)
        single(definition = BindingLookupDefinition)             // OrderApi
    }

    // Repositories, data sources and use cases.
    val dataModule = module {
        single(definition = PreferencesStoreDefinition())
        single(definition = FeaturesDataSourceDefinition())
        single(definition = RepositoryFactory)
        factory(definition = FilesRepositoryFactory)
        single(definition = RewardedVideoPrefsFactory)
        factory(definition = PrefsBackedRepositoryFactory)
        factory(definition = PrefsRepositoryFactory)
        factory(definition = IsSubscriptionActiveDefinition)
        factory(definition = IsTrialAvailableDefinition)
        factory(definition = RewardedVideoKeysDefinition())
        factory(definition = PrefsBackedServiceFactory)
        factory(definition = CompositeServiceDefinition)
        factory(definition = PlayerStateFactory)
        // common
        // home
        // files
        factory(definition = ReadOnlyRepositoryFactory)           // GetFilesUseCase
        factory(definition = PreferenceStoreFactory)              // SortingPreferences
        factory(definition = SettingsStoreFactory)                // SortingPreferenceKeys
        factory(definition = SingleDependencyServiceDefinition)   // LayoutPreferences
        factory(definition = WrapperServiceDefinition)            // LayoutTypeReader
        // downloads
        // player
        single(definition = DownloadHelperFactory)
        single(definition = GeneralStoreFactory)
        single(definition = PlayerStateHolderDefinition())
        single(definition = MenuProviderDefinition())
        factory(definition = NeedShowTooltipDefinition())
        factory(definition = WifiSpeedPresenterFactory)
        // media2
        factory(definition = GetImagesDefinition())
        factory(definition = CacheModuleFactory)                  // DocumentScanner
        // media1
        factory(definition = ContextRepositoryFactory)            // GetVideoUseCase
        factory(definition = GetAudioDefinition())
        factory(definition = PrefsBackedFactory)                  // ConvertsLeftKeys
        factory(definition = ConvertsLeftStorageFactory)
        // main screen, browser, search
        factory(definition = DatabaseRepositoryFactory)
        factory(definition = GetInfoFromYoutubeDefinition())
        factory(definition = ParseFromSavefromDefinition())
        factory(definition = UpdateUrlUseCaseFactory)
        factory(definition = ListRepositoryFactory)               // FileSearcher
        factory(definition = EngineServiceDefinition)             // GetAndSaveSubscriptionInfoUseCase
        // subscription
        factory(definition = FirestoreHelperFactory)              // InvoiceIdByEmailFromDbUseCase
        factory(definition = FirestoreServiceFactory)             // FirestoreDataSource
        factory(definition = StorageBackedFactory)                // SaveParamsUseCase
        factory(definition = GetOrderInfoUseCaseFactory)
        factory(definition = OrderInfoPresenterFactory)           // GetSubscriptionStatusFromApiUseCase
        factory(definition = CheckInvoiceUseCaseDefinition)
        factory(definition = PurchaseHelperFactory)               // SettingsStore (support screen)
    }

    // Presenters.
    val featureModule = module {
        factory(definition = SplashPresenterFactory)
        factory(definition = OnBoardingPresenterFactory)
        factory(definition = SettingsPresenterFactory)
        factory(definition = TooltipsPresenterDefinition())
        factory(definition = RenameFilePresenterFactory)
        factory(definition = SearchMenuPresenterFactory)
        factory(definition = HomePresenterDefinition())
        factory(definition = TutorialPresenterFactory)
        factory(definition = SupportPresenterFactory)
        factory(definition = RewardedSubscriptionPresenterFactory)
        // home
        factory { settings.SettingsStore(get()) }                 // SupportPresenter's enabled features
        // files
        factory(definition = FileMoveToPresenterFactory)
        factory(definition = SortPresenterFactory)
        factory(definition = CreateNewFolderPresenterFactory)
        factory(definition = DeleteFilePresenterFactory)
        factory(definition = FilesMenuPresenterFactory)
        factory(definition = FilesPresenterDefinition)
        factory(definition = AllFilesPresenterFactory)
        factory(definition = SharingPresenterDefinition)
        // downloads
        // player
        factory(definition = PlayerMenuPresenterDefinition())
        factory(definition = PlayerSpeedPresenterFactory)
        factory(definition = PlayListPresenterFactory)
        // subs
        factory(definition = UpdatePresenterDefinition())
        factory(definition = DisableAdsPresenterFactory)
        factory(definition = SubscriptionTrialPresenterFactory)
        factory(definition = PaymentPresenterFactory)
        factory(definition = SignInPresenterFactory)
        // media2
        factory(definition = ImagesPresenterDefinition())
        factory(definition = DocumentPresenterFactory)
        factory(definition = PdfViewerPresenterFactory)
        factory(definition = AlteNexPresenterFactory)
        // main screen, browser, downloads, player, search
        factory(definition = MainPresenterFactory)
        factory(definition = BrowserPresenterFactory)
        factory(definition = QualityPresenterFactory)
        factory(definition = DownloadsPresenterFactory)
        factory(definition = DownloadsMenuPresenterDefinition())
        factory(definition = MediaPlayerPresenterDefinition())
        factory(definition = SearchPresenterFactory)
        factory(definition = SharingConfirmPresenterFactory)
        // media1
        factory(definition = VideoPresenterDefinition)
        factory(definition = AudioPresenterDefinition())
    }
}
