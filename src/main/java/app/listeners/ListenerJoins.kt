package app.listeners

// MultiRoleDelegate names the utility-details reply handler OnUtilityDetails: it is
// UtilityDetailsCallback (kind 0 master list, any other kind the bill fetch or payment reply).
typealias OnUtilityDetails = UtilityDetailsCallback
