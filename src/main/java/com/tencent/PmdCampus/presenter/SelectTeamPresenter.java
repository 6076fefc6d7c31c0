/*
 * Contract for loading the user's teams for selection. Results arrive as StateTeam objects, which
 * pair each Team with a selected flag.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.view.ToastView;

import java.util.List;

public interface SelectTeamPresenter extends MvpPresenter<SelectTeamPresenter.SelectTeamView> {

  void loadMyTeams();

  interface SelectTeamView extends ToastView {
    void onQueryMyTeams(String message, List<StateTeam> myTeams);
  }

  /**
   * Copies only the name and icon of the wrapped team into itself. Other Team fields keep their
   * defaults, so getTeam() is the way to reach the full original. selected starts false.
   */
  class StateTeam extends Team {
    private final Team team;
    private boolean selected;

    public StateTeam(Team team) {
      this.team = team;
      this.setName(team.getName());
      this.setIcon(team.getIcon());
    }

    public void setSelected(boolean selected) {
      this.selected = selected;
    }

    public boolean isSelected() {
      return selected;
    }

    public Team getTeam() {
      return team;
    }
  }
}
