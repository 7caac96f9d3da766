package com.welronor.cc.locator.search.providerlist

import com.welronor.synchronysdk.architecture.Command

class ProviderListMainPresenter : ProviderListFragment() {

    /**
     * Retry shows the cached results and replays the stored search request as SearchedBy. When no
     * request is stored, nothing is dispatched. All other commands go to the base fragment.
     */
    override fun execute(command: Command) {
        when (command) {
            is ProviderListCommand.Retry -> {
                findProviders()
                getSearchRequest()?.let { (address, name, zip, searchType) ->
                    dispatch(
                        ProviderListEvent.SearchedBy(
                            address = address,
                            name = name,
                            zip = zip,
                            searchType = searchType
                        )
                    )
                }
            }
            else -> super.execute(command)
        }
    }

}
