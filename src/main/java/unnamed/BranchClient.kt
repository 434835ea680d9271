package unnamed

/** Makes the deep links of shares and invites: the BranchLinkManager, under the name share code uses. */
typealias BranchClient = BranchLinkManager
