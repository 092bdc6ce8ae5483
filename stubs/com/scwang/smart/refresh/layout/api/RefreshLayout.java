// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smart.refresh.layout.api): the
// published 2.x AARs are built against the old support library and need Jetifier, so they cannot
// be used here.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
}
