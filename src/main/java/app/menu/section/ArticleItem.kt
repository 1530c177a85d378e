package app.menu.section

import app.menu.model.ActionItem

/** A section header in the action catalogue. */
class ArticleItem(@JvmField val title: String) : ActionItem
